/*
 * Stand-in for the app's backend (not part of this repository): a small HTTP server on
 * 127.0.0.1 that serves ApiService's paths from the tasks in tasks.json, answering as the app's
 * beans read them. Built with the tests, not into the app.
 */
package melvodor.facesign.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubBackend {
    private final HttpServer server;
    /** Tasks by task code. */
    final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    /** Task codes by session id. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Stored files by name, served under /files/. */
    private final Map<String, byte[]> files = new HashMap<>();

    public StubBackend(int port) throws IOException {
        try (InputStream in = StubBackend.class.getResourceAsStream("/tasks.json")) {
            JsonArray list = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement task : list) {
                tasks.put(task.getAsJsonObject().get("taskCode").getAsString(), task.getAsJsonObject());
            }
        }
        try (InputStream in = StubBackend.class.getResourceAsStream("/video.mp4")) {
            file("video.mp4", readAll(in));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address the app's key_host takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public JsonObject task(String code) {
        return tasks.get(code);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        // The raw request line: URI reads "//files/x" as an authority "files" and the path "/x".
        String path = exchange.getRequestURI().toString().replaceAll("\\?.*", "").replaceAll("^/+", "/");
        if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
            send(exchange, 200, files.get(path.substring(7)));
            return;
        }
        Map<String, Object> form = Form.parse(exchange);
        JsonObject answer;
        if (path.equals("/login")) {
            answer = login(str(form, "user_id"), str(form, "password"));
        } else if (path.equals("/task")) {
            answer = reply(401, "设备未授权,授权被拒绝");
        } else if (path.equals("/task_person")) {
            JsonObject task = tasks.get(sessions.get(str(form, "s_id")));
            answer = task == null ? reply(401, "登录已失效,请重新登录") : taskPerson(task, form);
        } else {
            answer = reply(404, "接口不存在");
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject login(String userId, String password) {
        String code = userId.startsWith("[CODE]") ? userId.substring(6) : "";
        JsonObject task = tasks.get(code);
        if (task == null || !task.get("password").getAsString().equals(password)) {
            return reply(404, "任务码不存在或口令错误");
        }
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, code);
        JsonObject user = reply(200, "登录成功");
        user.addProperty("s_id", sessionId);
        user.addProperty("user_id", userId);
        user.add("mobile", task.get("mobile"));
        return user;
    }

    private JsonObject taskPerson(JsonObject task, Map<String, Object> form) {
        String action = str(form, "action");
        if ("STATUS".equals(action)) {
            JsonObject answer = task.deepCopy();
            answer.remove("password");
            answer.addProperty("result", 200);
            answer.addProperty("comment", "查询成功");
            return answer;
        }
        if ("UPDATE_GPS".equals(action)) {
            for (String field : new String[]{"lat", "lng", "accuracy", "tm_gps"}) {
                task.addProperty(field, str(form, field));
            }
            return reply(200, "位置已记录");
        }
        if (!task.get("mobile").getAsString().equals(str(form, "id"))) {
            return reply(404, "任务不存在");
        }
        if ("VIDEO".equals(action) || "VIDEO_FINISH".equals(action)) {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
            task.addProperty("VIDEO".equals(action) ? "videoStartTime" : "videoEndTime", now);
            JsonObject answer = reply(200, "VIDEO".equals(action) ? "视频核验开始" : "视频核验完成");
            answer.addProperty("videoUrl", "files/video.mp4");
            return answer;
        }
        if (!(form.get("f") instanceof byte[])) {
            return reply(404, "未收到照片");
        }
        String url = store(form, action);
        if (action.startsWith("IDCARD_")) {
            boolean front = "IDCARD_FRONT".equals(action);
            String side = front ? "Front" : "Back";
            task.addProperty("idcard" + side + "Url", url);
            task.addProperty("idcard" + side + "OcrUrl", url);
            String status = task.has("idcardStatus") ? task.get("idcardStatus").getAsString() : "";
            String name = front ? "人像面" : "国徽面";
            if (!status.contains(name)) {
                task.addProperty("idcardStatus", status.isEmpty() ? name : status + "," + name);
            }
            if (task.has("idcardFrontUrl") && task.has("idcardBackUrl")) {
                task.addProperty("idcardVerified", "1");
            }
            return reply(200, name + "上传成功");
        }
        if ("FACE_COMPARE".equals(action)) {
            task.addProperty("faceComparePhotoUrl", url);
            task.addProperty("faceCompareFaceUrl", url);
            task.addProperty("faceCompareResult", String.format(Locale.ROOT, "%.3f", similarity(task, (byte[]) form.get("f"))));
            task.addProperty("faceCompareT1000", "62.3");
            task.addProperty("faceCompareT10000", "69.1");
            task.addProperty("faceCompareT100000", "74.0");
            task.addProperty("faceCompareStatus", "已比对");
            JsonObject answer = reply(200, "人脸比对完成");
            answer.addProperty("faceCompareFaceUrl", url);
            answer.add("realPersonCheckType", task.get("realPersonCheckType"));
            return answer;
        }
        if ("REAL_PERSON_CHECK".equals(action)) {
            task.addProperty("realPersonCheckUrl", url);
            task.addProperty("realPersonCheckFaceUrl", url);
            boolean same = task.has("faceCompareResult")
                    && Float.parseFloat(task.get("faceCompareResult").getAsString()) >= 62.3f;
            task.addProperty("finalResult", same ? "通过" : "不通过");
            return reply(200, "活体检测完成");
        }
        return reply(404, "未知操作:" + action);
    }

    /**
     * How alike the photo is to the task's ID-card image, 0 to 100: one less the mean luminance
     * difference of the two pictures' 8 x 8 grids; 0 without an ID-card image.
     */
    private float similarity(JsonObject task, byte[] photo) {
        if (!task.has("idcardFrontUrl")) {
            return 0;
        }
        float[] a = grid(photo);
        float[] b = grid(files.get(task.get("idcardFrontUrl").getAsString().substring(6)));
        if (a == null || b == null) {
            return 0;
        }
        float difference = 0;
        for (int i = 0; i < a.length; i++) {
            difference += Math.abs(a[i] - b[i]) / a.length;
        }
        return 100 * (1 - difference / 255);
    }

    private static float[] grid(byte[] png) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
            float[] grid = new float[64];
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    float luma = 0.299f * (rgb >> 16 & 0xff) + 0.587f * (rgb >> 8 & 0xff) + 0.114f * (rgb & 0xff);
                    grid[y * 8 / image.getHeight() * 8 + x * 8 / image.getWidth()] += luma * 64 / image.getWidth() / image.getHeight();
                }
            }
            return grid;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Keeps the uploaded part "f" and returns the address it is served at. */
    private String store(Map<String, Object> form, String action) {
        return file(action.toLowerCase() + "_" + files.size() + ".png", (byte[]) form.get("f"));
    }

    /** Keeps a file and returns the address it is served at. */
    public String file(String name, byte[] data) {
        files.put(name, data);
        return "files/" + name;
    }

    static JsonObject reply(int result, String comment) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("comment", comment);
        return answer;
    }

    private static String str(Map<String, Object> form, String name) {
        Object value = form.get(name);
        return value == null ? "" : value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : value.toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Request fields: url-encoded forms as strings, multipart parts as bytes. */
    static class Form {
        static Map<String, Object> parse(HttpExchange exchange) throws IOException {
            byte[] data = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, Object> form = new HashMap<>();
            if (type.startsWith("multipart/")) {
                byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8);
                int start = indexOf(data, Arrays.copyOfRange(boundary, 2, boundary.length), 0) + boundary.length;
                for (int end; (end = indexOf(data, boundary, start)) > 0; start = end + boundary.length) {
                    int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
                    String header = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
                    int name = header.indexOf("name=\"") + 6;
                    form.put(header.substring(name, header.indexOf('"', name)), Arrays.copyOfRange(data, headerEnd + 4, end));
                }
            } else {
                for (String pair : new String(data, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            return form;
        }

        private static int indexOf(byte[] data, byte[] part, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
                for (int j = 0; j < part.length; j++) {
                    if (data[i + j] != part[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}

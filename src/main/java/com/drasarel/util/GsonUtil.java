/*
 * Creates the app's Gson once at class load; get() hands the same instance to every caller,
 * including FinalHttp's converter.
 */
package com.drasarel.util;

import com.drasarel.http.bean.ResultCode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The one Gson of the app: ResultCode travels as its int value, dates as "yyyy-MM-dd HH:mm:ss".
 */
public class GsonUtil {
    private static final Gson GSON = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(ResultCode.class, new TypeAdapter<ResultCode>() {
                @Override
                public void write(JsonWriter out, ResultCode value) throws IOException {
                    out.value(value.value());
                }

                @Override
                public ResultCode read(JsonReader in) throws IOException {
                    // JSON null never reaches this method, because nullSafe() answers it with
                    // null; likewise, write never receives a null value.
                    return ResultCode.valueOf(in.nextInt());
                }
            }.nullSafe())
            .create();

    public static Gson get() {
        return GSON;
    }
}

package melvodor.facesign.util.face;

public class OpenGLUtil {
    public static int createTextureID() {
        return 0;
    }
}

package melvodor.facesign;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric gives the app no nativeLibraryDir, so SoLoader (started by Fresco.initialize) is put
 * in its test mode first; the rest is App as it is.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}

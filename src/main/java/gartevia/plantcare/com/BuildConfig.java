package gartevia.plantcare.com;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "gartevia.plantcare.com";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 57;
    public static final String VERSION_NAME = "3.5.6";
}

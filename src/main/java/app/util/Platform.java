package app.util;

/** The device platform the positioning code runs on. */
public final class Platform {
    private static final Platform INSTANCE = new Platform();

    private Platform() {}

    public static Platform getInstance() {
        return INSTANCE;
    }
}

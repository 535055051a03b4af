package daltara.max.apiAdapterMaxModule;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "daltara.max.apiAdapterMaxModule";
    public static final String BUILD_TYPE = "release";
}

package app.flavor2;

/**
 * Stands for the build's generated BuildConfig, which this Maven build does not generate: a
 * release build (PlatformFlavor's build-type literal is "release" too).
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {
    }
}

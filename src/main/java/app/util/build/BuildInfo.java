package app.util.build;

/**
 * Facts about this build that the start-up reads: whether the log SDK's build info was set up
 * (AppLogInitTask) and the release-build tag that reports carry when nothing else names one.
 */
public final class BuildInfo {
    public static volatile boolean initialized;
    public static String releaseBuild = "";

    private BuildInfo() {
    }
}

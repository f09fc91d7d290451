package app.sdk.crash.config;

/** The crash SDK's folders, relative to the app's files folder (beside CrashFilePaths' npth/GwpReport). */
public final class Constants {
    public static final String nptDirPath = "npth";
    public static final String writableDirPath = "npth/writable";
    public static final String statePath = "npth/state";
    public static final String tmpDirPath = "npth/tmp";
    public static final String processDirPrefix = "npth/process_";
    public static final String dumpPath = "npth/dump";
    public static final String anrCrashPath = "npth/anrCrash";
    public static final String javaCrashPath = "npth/javaCrash";
    public static final String nativeCrashPath = "npth/nativeCrash";

    private Constants() {
    }
}

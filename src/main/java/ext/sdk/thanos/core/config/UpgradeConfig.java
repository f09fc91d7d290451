package ext.sdk.thanos.core.config;

/**
 * Where the hot-update (thanos) client talks to its server, as the upgrade tasks set it: the
 * online domain or, when useBoeService is set, the test (BOE) domain.
 */
public final class UpgradeConfig {
    public static volatile String onlineDomain = "";
    public static volatile String boeDomain = "";
    public static volatile String requestUpdatePath = "/check_update/";
    public static volatile boolean useBoeService;
    /** Whether a task asked for the entry info to be uploaded. */
    public static volatile boolean entryInfoUpload;
    /** Whether a ready apk must carry the native libraries of the installed one's ABI. */
    public static volatile boolean needLibraryCheck = true;

    static final String RELEASE_COMPLETE_PATH = "/release_complete/";

    private UpgradeConfig() {
    }

    /** Asks for the entry info to be uploaded with the next requests. */
    public static void uploadEntryInfo() {
        entryInfoUpload = true;
    }

    /** The domain in use. */
    public static String getDomain() {
        return useBoeService ? boeDomain : onlineDomain;
    }

    /** The url the "release complete" event is posted to. */
    public static String getReleaseCompleteUrl() {
        return "https://" + getDomain() + RELEASE_COMPLETE_PATH;
    }

    public static boolean isNeedLibraryCheck() {
        return needLibraryCheck;
    }
}

package app.sdk.crash.upload;

/**
 * The crash SDK's upload addresses, one per report kind (Java crashes, launch crashes, native
 * crashes). None is set until the app configures the upload; an unset one is null.
 */
public final class CrashUrls {

    private static volatile String javaUploadUrl;
    private static volatile String launchUploadUrl;
    private static volatile String nativeUploadUrl;

    private CrashUrls() {
    }

    public static void setUrls(String javaUrl, String launchUrl, String nativeUrl) {
        javaUploadUrl = javaUrl;
        launchUploadUrl = launchUrl;
        nativeUploadUrl = nativeUrl;
    }

    public static String javaUrl() {
        return javaUploadUrl;
    }

    public static String launchUrl() {
        return launchUploadUrl;
    }

    public static String nativeUrl() {
        return nativeUploadUrl;
    }
}

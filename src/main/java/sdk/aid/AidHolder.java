package sdk.aid;

/** The app id (aid) as the SDKs read it, set once at start-up. */
public final class AidHolder {
    public static volatile String aid;

    private AidHolder() {
    }
}

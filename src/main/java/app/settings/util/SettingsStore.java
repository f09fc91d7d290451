package app.settings.util;

/**
 * The switch of the local live settings store. While it is off, performance-test setting keys
 * ignore their stored values and answer their "disabled" value.
 */
public final class SettingsStore {
    public static boolean enabled = true;

    /** Set by local-test builds of the live feed. */
    public static boolean isLocalTest;

    private SettingsStore() {
    }
}

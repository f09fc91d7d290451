package app.live.room3;

/**
 * Build-wide switches of the live code that depend on the region the app is built for. This build
 * is for the Chinese mainland: counts use the 万/亿 format and layouts are never mirrored, unless
 * the start-up sets a switch.
 */
public final class AppConfig2 {
    /** Counts are written as 1.5k / 2.5m instead of 1.5万 / 2.5亿. */
    public static boolean compactFormatEnabled;

    /** Text may be laid out right to left when the locale asks for it. */
    public static boolean rtlEnabled;

    public static boolean isOverseas;

    /** The room does not listen to the phone's call state (no pause on an incoming call). */
    public static boolean telephonyDisabled;

    private AppConfig2() {
    }
}

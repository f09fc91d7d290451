package app.live.sdk.plugin.hostapi.depend;

/** Watches the host app's anti-addiction (teen mode) state for the live room. */
public interface AntiAddictionObserver {
}

package app.live.sdk.plugin.hostapi.depend;

/** Told about a host app dialog shown for the live room. */
public interface DialogCallback {
}

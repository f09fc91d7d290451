package app.live.sdk.plugin.hostapi.depend;

/** Told when a button of a host app dialog is clicked. */
public interface DialogListener {
}

package app.webview;

/**
 * What waits for the bind-phone page that the host opens (IHostApp.startBindMobileFullFragment /
 * startBindPhoneDialogFragment); the host calls back nothing on it yet.
 */
public interface BindPhoneCallback {
}

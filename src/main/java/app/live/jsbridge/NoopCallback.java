/*
 * Shared BindPhoneCallback that overrides nothing; the private constructor keeps INSTANCE unique.
 */
package app.live.jsbridge;

import app.webview.BindPhoneCallback;

public final class NoopCallback implements BindPhoneCallback {
    public static final NoopCallback INSTANCE = new NoopCallback();

    private NoopCallback() {
    }
}

/*
 * The wrapped callback may be null. Both calls check it each time, so a null callback makes show
 * and hide do nothing instead of throwing.
 */
package live.sdk.core.impl.chatroom.screen.adapter;

import app.feed.lifecycle.ScreenCallback;

/**
 * Hands the screen's shown/hidden calls on to the page's screen callback.
 */
public class ScreenCallbackAdapter implements ScreenCallback {
    public final ScreenCallback callback;

    public ScreenCallbackAdapter(ScreenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onShow() {
        if (callback != null) {
            callback.onShow();
        }
    }

    @Override
    public void onHide() {
        if (callback != null) {
            callback.onHide();
        }
    }
}

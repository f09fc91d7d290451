/*
 * FrameLayout that reports its own detachment from a window to a single registered listener,
 * passing itself so one listener can serve several layouts.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonToastLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnDetachListener {
        void onDetached(CommonToastLayout commonToastLayout);
    }

    public OnDetachListener detachListener;

    public CommonToastLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55371).isSupported) {
            // super runs first, so the listener sees a view that is already detached; with no
            // listener set, nothing else happens.
            super.onDetachedFromWindow();
            if (this.detachListener != null) {
                this.detachListener.onDetached(this);
            }
        }
    }

    /**
     * Only one listener is kept: a new call replaces the old one, and null clears it.
     */
    public void setOnDetachListener(OnDetachListener listener) {
        this.detachListener = listener;
    }
}

/*
 * Keeps every touch gesture inside this layout. Before each event it asks its parents not to
 * intercept, then passes the event to the children. It reports the event handled whatever the
 * children returned.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BannerFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BannerFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 42183);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Requested on every event, not only on the down.
        requestDisallowInterceptTouchEvent(true);
        super.dispatchTouchEvent(motionEvent);
        return true;
    }
}

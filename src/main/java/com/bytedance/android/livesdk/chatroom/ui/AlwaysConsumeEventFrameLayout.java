/*
 * A frame layout that stops its parents from taking vertical touch gestures away from it. With
 * LiveSettingKeys.ENABLE_LIVE_BANNER_CONTAINER_OPT on, it blocks the parent only until a move
 * drifts more than 10 pixels from where the touch went down. With the setting off, it blocks
 * parent interception on every event and reports every event handled.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AlwaysConsumeEventFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The Y of the latest event and of the last ACTION_DOWN. Their difference decides whether the
     * parent may intercept.
     */
    public float lastTouchY;
    public float touchDownY;

    public AlwaysConsumeEventFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Does nothing while the view has no parent.
     */
    public final void requestParentDisallowIntercept(boolean disallow) {
        if (!PatchProxy.proxy(new Object[]{new Byte(disallow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 42080).isSupported) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallow);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // When a Robust patch handles the call, its result is returned and the logic below is
        // skipped. The same guard opens each method in these files.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 42079);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (LiveSettingKeys.ENABLE_LIVE_BANNER_CONTAINER_OPT.getValue().booleanValue()) {
            // Set before the action checks, so on ACTION_DOWN it equals touchDownY.
            this.lastTouchY = motionEvent.getY();
            if (motionEvent.getAction() == 0) {
                requestParentDisallowIntercept(true);
                this.touchDownY = motionEvent.getY();
            } else if (motionEvent.getAction() == 2) {
                // ACTION_MOVE, and only vertical drift counts. A touch down at y=100 and a move to
                // 108 gives a drift of 8, so the parent stays blocked. A move to 115 gives 15 >
                // 10, so the parent may take the gesture.
                if (Math.abs(this.lastTouchY - this.touchDownY) > 10.0f) {
                    requestParentDisallowIntercept(false);
                } else {
                    requestParentDisallowIntercept(true);
                }
            }
            // This branch returns the children's own result instead of forcing true.
            return super.dispatchTouchEvent(motionEvent);
        }
        // With the setting off, interception above this view is blocked. True is returned whatever
        // the children did, so the whole gesture keeps arriving here.
        requestDisallowInterceptTouchEvent(true);
        super.dispatchTouchEvent(motionEvent);
        return true;
    }
}

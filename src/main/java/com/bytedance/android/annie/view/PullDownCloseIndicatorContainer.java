/*
 * A touch area that claims every gesture it receives. While a finger is down or moving, it turns
 * on forced interception in a parent ForceInterceptConstraintLayout, and it turns that off when
 * the finger lifts or the gesture is cancelled.
 */
package com.bytedance.android.annie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PullDownCloseIndicatorContainer extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ForceInterceptConstraintLayout interceptLayout;

    public PullDownCloseIndicatorContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 2011);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        int action = ev.getAction();
        // The parent is looked up on the first touch and kept. If the parent is some other layout
        // type, events are still consumed but nothing else changes.
        if (interceptLayout == null && (getParent() instanceof ForceInterceptConstraintLayout)) {
            interceptLayout = (ForceInterceptConstraintLayout) getParent();
        }
        // Actions 0 and 2 (down and move) fall through to enable interception, 1 and 3 (up and
        // cancel) disable it, and any other action gets the default handling.
        if (action != 0) {
            if (action != 1 && action != 3) {
                if (action != 2) {
                    return super.onTouchEvent(ev);
                }
            } else {
                ForceInterceptConstraintLayout forceInterceptConstraintLayout = interceptLayout;
                if (forceInterceptConstraintLayout != null) {
                    forceInterceptConstraintLayout.setForceInterceptTouchEvent(false);
                }
                return true;
            }
        }
        ForceInterceptConstraintLayout forceInterceptConstraintLayout2 = interceptLayout;
        if (forceInterceptConstraintLayout2 != null) {
            forceInterceptConstraintLayout2.setForceInterceptTouchEvent(true);
        }
        return true;
    }
}

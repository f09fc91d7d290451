/*
 * A ConstraintLayout that, once a child turns on forced interception, takes the rest of the
 * gesture away from its children. It turns the mode off again when the gesture ends.
 */
package com.bytedance.android.annie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 开启强制拦截后，除 ACTION_DOWN 外的事件都由本布局拦截；抬起或取消时自动解除强制拦截。
 */
public class ForceInterceptConstraintLayout extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean forceIntercept = false;

    public ForceInterceptConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 2006);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // ACTION_DOWN (0) is never forced, so each gesture first reaches the children normally;
        // later events are intercepted only while the flag is set.
        if (!forceIntercept || ev.getAction() == 0) {
            return super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 2007);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // ACTION_UP (1) or ACTION_CANCEL (3) ends the gesture, so the flag does not carry over
        // into the next one.
        if (ev.getAction() == 1 || ev.getAction() == 3) {
            setForceInterceptTouchEvent(false);
        }
        return super.onTouchEvent(ev);
    }

    public void setForceInterceptTouchEvent(boolean enabled) {
        forceIntercept = enabled;
    }
}

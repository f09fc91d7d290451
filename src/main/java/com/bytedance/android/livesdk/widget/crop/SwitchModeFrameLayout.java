/*
 * A FrameLayout that lets one TouchInterceptor observe touch events at two stages without changing
 * how they are routed. onInterceptTouchEvent passes each event to onIntercept, and onTouchEvent
 * passes it to onTouch, both before the FrameLayout's own handling, whose result is returned
 * unchanged. InterceptorAdapter supplies empty methods, so a caller can override just one of them.
 */
package com.bytedance.android.livesdk.widget.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SwitchModeFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setInterceptor is called; while it is null, both overrides behave like a plain
     * FrameLayout.
     */
    public TouchInterceptor interceptor = null;

    public SwitchModeFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 88007);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        TouchInterceptor touchInterceptor = this.interceptor;
        if (touchInterceptor != null) {
            touchInterceptor.onIntercept(motionEvent);
        }
        // The interceptor's reaction cannot cause interception; only the superclass decides
        // whether this layout takes the gesture.
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 88008);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        TouchInterceptor touchInterceptor = this.interceptor;
        if (touchInterceptor != null) {
            // This runs only when touch reaches this layout itself, for example when no child
            // consumed the down event.
            touchInterceptor.onTouch(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setInterceptor(TouchInterceptor touchInterceptor) {
        this.interceptor = touchInterceptor;
    }

    public static class InterceptorAdapter implements TouchInterceptor {
        @Override // com.bytedance.android.livesdk.widget.crop.SwitchModeFrameLayout.TouchInterceptor
        public void onIntercept(MotionEvent motionEvent) {
        }

        @Override // com.bytedance.android.livesdk.widget.crop.SwitchModeFrameLayout.TouchInterceptor
        public void onTouch(MotionEvent motionEvent) {
        }
    }

    public interface TouchInterceptor {
        void onIntercept(MotionEvent motionEvent);

        void onTouch(MotionEvent motionEvent);
    }
}

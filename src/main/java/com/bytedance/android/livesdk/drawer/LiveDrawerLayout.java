/*
 * Extends DrawerLayout with custom touch interception, so that mostly vertical drags, and
 * rightward drags while closed, stay with child views. An optional DrawerInterceptor can veto
 * interception. It keeps its own list of drawer listeners alongside the base class's. The public
 * isDrawerOpen field, which this class only reads, decides which gesture rules apply.
 * IllegalArgumentException from the base class's touch handling is caught, and the event is then
 * reported as not handled.
 */
package com.bytedance.android.livesdk.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import app.live.room2.DrawerInterceptor;
import androidx.drawerlayout.widget.DrawerLayout;

import app.live.sdk.ui.drawer.DrawerStateListener;

public class LiveDrawerLayout extends DrawerLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DrawerInterceptor drawerLayoutInterceptor;
    public List<DrawerListener> drawerListeners;
    public boolean isDrawerOpen;
    public boolean isInterceptEnabled;
    public float downX;
    public float downY;
    /**
     * Scaled touch slop in pixels; a move counts only once its squared distance from the down
     * point exceeds the slop squared.
     */
    public int touchSlop;

    public LiveDrawerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 57219).isSupported) {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
            float density = context.getResources().getDisplayMetrics().density;
            this.touchSlop = viewConfiguration.getScaledTouchSlop();
            // Goes through the overridden addDrawerListener, so it lands in drawerListeners as
            // well.
            addDrawerListener(new DrawerStateListener(this));
        }
    }

    /**
     * Registers the listener in both the base class's list and drawerListeners; a null listener
     * skips the base class but is still added to drawerListeners.
     */
    @Override
    public void addDrawerListener(DrawerListener drawerListener) {
        if (!PatchProxy.proxy(new Object[]{drawerListener}, this, changeQuickRedirect, false, 57220).isSupported) {
            if (drawerListener != null) {
                super.addDrawerListener(drawerListener);
            }
            if (this.drawerListeners == null) {
                this.drawerListeners = new ArrayList();
            }
            this.drawerListeners.add(drawerListener);
        }
    }

    @Override
    public void removeDrawerListener(DrawerListener drawerListener) {
        if (!PatchProxy.proxy(new Object[]{drawerListener}, this, changeQuickRedirect, false, 57221).isSupported) {
            super.removeDrawerListener(drawerListener);
            List<DrawerListener> list = this.drawerListeners;
            // A missing list or an unregistered listener leaves drawerListeners unchanged.
            if (list != null && list.contains(drawerListener)) {
                this.drawerListeners.remove(drawerListener);
            }
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 57217);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            int action = motionEvent.getAction();
            // Action 0 is ACTION_DOWN: record the start point that later moves (action 2) are
            // measured against.
            if (action == 0) {
                this.downX = x;
                this.downY = y;
            } else if (action == 2) {
                // While closed, any rightward move is left to children before any distance check.
                if (x > this.downX && !this.isDrawerOpen) {
                    return false;
                }
                int abs = (int) Math.abs(x - this.downX);
                int abs2 = (int) Math.abs(y - this.downY);
                // Compares squared distances to avoid a square root; e.g. slop 8, dx 6, dy 6 gives
                // 72 > 64, so the gesture counts as moved.
                boolean moved = (abs2 * abs2) + (abs * abs) > this.touchSlop * this.touchSlop;
                // When closed, a moved gesture is ignored unless it is at least four times as wide
                // as tall; e.g. dx 30, dy 10 gives 30 < 40, so children keep it.
                if (moved && !this.isDrawerOpen && abs < abs2 * 4) {
                    return false;
                }
                // When open, a moved gesture is intercepted only if it is more than four times as
                // wide as tall and any set interceptor returns false from shouldIntercept; the
                // base class is skipped.
                if (moved && this.isDrawerOpen) {
                    return abs > abs2 * 4
                            && (this.drawerLayoutInterceptor == null || !this.drawerLayoutInterceptor.shouldIntercept(motionEvent));
                }
            }
            // For down events, small moves and other actions, an interceptor answering false
            // blocks interception; otherwise DrawerLayout decides.
            if (this.drawerLayoutInterceptor != null && !this.drawerLayoutInterceptor.shouldIntercept(motionEvent)) {
                return false;
            }
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 57218);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // Reports the event as consumed whatever the base class returned, so this layout keeps
            // getting the rest of the gesture.
            super.onTouchEvent(motionEvent);
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Passing null clears the interceptor, which turns off both of its vetoes in
     * onInterceptTouchEvent.
     */
    public void setDrawerLayoutInterceptor(DrawerInterceptor drawerInterceptor) {
        this.drawerLayoutInterceptor = drawerInterceptor;
    }
}

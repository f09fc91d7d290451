/*
 * FrameLayout that passes raw touch events to registered listeners and turns horizontal nested
 * scrolls from the chat message list into slide callbacks. dispatchTouchEvent gives every event to
 * interceptTouchListeners before normal dispatch, and onTouchEvent gives every event reaching this
 * layout to touchListeners and always claims it. As a NestedScrollingParent2, the layout joins a
 * nested scroll only when sliding is enabled, the target is a LiveMessageRecyclerView and a slide
 * listener is set. onNestedPreScroll then reports the horizontal delta and consumes it. Most
 * methods first call PatchProxy and skip their own body when the result reports support.
 */
package com.bytedance.android.livesdk.chatroom.vs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;

import com.bytedance.android.livesdk.chatroom.widget.LiveMessageRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class VSGestureDetectLayout extends FrameLayout
        implements NestedScrollingParent2 {
    /**
     * Passed to each PatchProxy.proxy call in this class, together with a number that differs per
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Run for every event passing through dispatchTouchEvent, before children see it. Their return
     * values are ignored, so these listeners can observe events but cannot consume them.
     */
    public List<View.OnTouchListener> interceptTouchListeners = new ArrayList<>();
    /**
     * Run only for events that reach this layout's own onTouchEvent. Their return values are
     * ignored here as well.
     */
    public List<View.OnTouchListener> touchListeners = new ArrayList<>();
    /**
     * The default of 35 is replaced in the constructor by the system's scaled touch slop in
     * pixels. onNestedPreScroll compares both deltas against this value.
     */
    public float touchSlop = 35;
    /**
     * False by default. While false, onStartNestedScroll refuses every nested scroll and
     * onNestedPreScroll does nothing.
     */
    public boolean slideEnabled = false;
    /**
     * Set through setSlideAction. While it is null, no nested scroll is accepted.
     */
    public OnSlideListener slideListener;

    public interface OnSlideListener {
        /**
         * distance is the raw horizontal pre-scroll delta dx in pixels, so its sign carries the
         * direction.
         */
        void onSlide(int distance);
    }

    public VSGestureDetectLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // For example, if the scaled slop is 24 px, a drag counts as a slide only when abs(dx)
        // exceeds 24.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 54569);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Walks the list from the end, so the most recently added listener sees the event first.
        for (int i = interceptTouchListeners.size() - 1; i >= 0; i--) {
            interceptTouchListeners.get(i).onTouch(this, ev);
        }
        // Normal dispatch to children runs whatever the listeners did.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 54562);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 54563);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        for (int i = touchListeners.size() - 1; i >= 0; i--) {
            touchListeners.get(i).onTouch(this, ev);
        }
        // Always returns true, so once a DOWN reaches this layout it keeps receiving the rest of
        // that gesture.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hasWindowFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54568).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, changeQuickRedirect, false, 54567).isSupported) {
            return;
        }
        super.setPadding(left, top, right, bottom);
        // Logs a warning with a new Exception so the stack trace shows which caller changed the
        // padding. The padding is still applied first.
        Log.w("GestureDetectLayout", new Exception());
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(start), Integer.valueOf(top), Integer.valueOf(end), Integer.valueOf(bottom)}, this, changeQuickRedirect, false, 54575).isSupported) {
            return;
        }
        super.setPaddingRelative(start, top, end, bottom);
        // Same as setPadding: applies the padding, then logs the caller's stack.
        Log.w("setPaddingRelative", new Exception());
    }

    public void setSlideAction(OnSlideListener onSlideListener) {
        slideListener = onSlideListener;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // All three conditions must hold. If this returns false, the parent gets no further
        // callbacks for that nested scroll, including onNestedPreScroll.
        return slideEnabled && target instanceof LiveMessageRecyclerView && slideListener != null;
    }

    /**
     * Acceptance keeps no state, because all of the work happens in onNestedPreScroll.
     */
    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {

    }


    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, Float.valueOf(velocityX), Float.valueOf(velocityY)}, this, changeQuickRedirect, false, 54570);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // If the superclass call throws AbstractMethodError, the error is logged and false
            // reports the fling as not handled.
            return super.onNestedPreFling(target, velocityX, velocityY);
        } catch (AbstractMethodError e) {
            Log.e("ViewParentCompat", "ViewParent " + this + " does not implement interface method onNestedPreFling", e);
            return false;
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, Float.valueOf(velocityX), Float.valueOf(velocityY), Byte.valueOf(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54573);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            // Same fallback as onNestedPreFling: an AbstractMethodError is logged and false is
            // returned.
            return super.onNestedFling(target, velocityX, velocityY, consumed);
        } catch (AbstractMethodError e) {
            Log.e("ViewParentCompat", "ViewParent " + this + " does not implement interface method onNestedPreFling", e);
            return false;
        }
    }

    /**
     * Nothing to clean up, because no state is kept across a nested scroll.
     */
    @Override
    public void onStopNestedScroll(View target, int type) {

    }

    /**
     * Leftover scroll after the child moves is ignored; the slide is decided entirely before the
     * child scrolls.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }

    // A mainly horizontal touch drag on the message list is handed to the slide listener and consumed.
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{target, Integer.valueOf(dx), Integer.valueOf(dy), consumed, Integer.valueOf(type)}, this, changeQuickRedirect, false, 54574).isSupported) {
            return;
        }
        // With touchSlop 24, dx = 30 and dy = 5 triggers onSlide(30). dx = 30 with dy = 40 does
        // not, and neither does any non-touch (fling) scroll.
        if (slideEnabled && Math.abs(dx) > touchSlop && Math.abs(dy) < touchSlop && type == ViewCompat.TYPE_TOUCH && slideListener != null) {
            slideListener.onSlide(dx);
            if (consumed != null && consumed.length > 0) {
                // Writing dx into consumed[0] reports the whole horizontal delta as used by this
                // parent. consumed[1] is left alone, so vertical scrolling of the list is
                // unaffected.
                consumed[0] = dx;
            }
        }
    }
}

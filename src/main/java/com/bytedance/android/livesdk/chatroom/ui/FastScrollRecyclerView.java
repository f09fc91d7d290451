/*
 * A RecyclerView whose touch interception changes only for a down that arrives while a fling is
 * settling. It then lets the parent intercept again. When the list cannot scroll further in one
 * direction, it stops the fling and leaves the down to the children. Every other event keeps
 * RecyclerView's own result.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FastScrollRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FastScrollRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 42308);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Read before super runs, since super handles this down and may move the scroll state away
        // from settling.
        boolean isSettling = getScrollState() == 2;
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        if (motionEvent.getActionMasked() != 0 || !isSettling) {
            return onInterceptTouchEvent;
        }
        // Clears any block on the parent so an outer container can still claim the gesture.
        getParent().requestDisallowInterceptTouchEvent(false);
        // At either end of the list, when it cannot scroll up or cannot scroll down, the fling is
        // stopped. The down is then not intercepted and reaches the item under the finger.
        if (!canScrollVertically(-1) || !canScrollVertically(1)) {
            stopScroll();
            onInterceptTouchEvent = false;
        }
        return onInterceptTouchEvent;
    }
}

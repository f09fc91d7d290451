/*
 * A linear layout manager that keeps exceptions thrown by LinearLayoutManager during layout and
 * scrolling inside this class. Each override first asks PatchProxy whether to skip its body, then
 * calls the superclass inside try/catch.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SSLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SSLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SSLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If PatchProxy reports the call as supported, the body is skipped.
        if(PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 43215).isSupported){
            return;
        }
        // A failed layout pass is dropped without logging; the next requested layout runs the
        // superclass again.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dy,recycler,state}, this, changeQuickRedirect, false, 43216);
        if(result.isSupported){
            return (Integer) result.result;
        }
        try {
            // Returning 0 on failure tells RecyclerView that no distance was scrolled, so this
            // call moves nothing.
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dx,recycler,state}, this, changeQuickRedirect, false, 43217);
        if(result.isSupported){
            return (Integer) result.result;
        }
        try {
            // Same handling as vertical scrolling: 0 pixels on any exception.
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            return 0;
        }
    }
}

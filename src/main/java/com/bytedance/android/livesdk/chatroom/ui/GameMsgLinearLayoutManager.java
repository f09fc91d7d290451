/*
 * A layout manager that passes its constructor arguments to SmoothLinearLayoutManager. It runs
 * each layout pass inside a catch of any Throwable, printing the stack trace instead of letting it
 * propagate to the caller.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GameMsgLinearLayoutManager extends SmoothLinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GameMsgLinearLayoutManager(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 42309).isSupported) {
            try {
                // Anything thrown by the pass, errors included, is caught and printed, and the
                // method then returns normally.
                super.onLayoutChildren(recycler, state);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}

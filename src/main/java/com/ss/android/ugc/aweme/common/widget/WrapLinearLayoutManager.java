package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical linear layout manager that survives RecyclerView's "inconsistency detected" error,
 * which a list changed while a layout pass runs can raise: the pass is logged and skipped, and the
 * next one lays the items out again.
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "WrapLinearLayoutManager";

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "layout skipped", e);
        }
    }
}

package com.ss.android.ugc.aweme.profile.ui;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid layout manager that survives RecyclerView's "inconsistency detected" error, which a list
 * changed while a layout pass runs can raise: the pass is logged and skipped, and the next one
 * lays the items out again.
 */
public class WrapGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "WrapGridLayoutManager";

    public WrapGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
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

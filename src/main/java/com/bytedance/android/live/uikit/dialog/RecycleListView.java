/*
 * A ListView subclass that only adds a public mScrollable flag; its constructor just forwards to
 * ListView.
 */
package com.bytedance.android.live.uikit.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class RecycleListView extends ListView {
    public boolean mScrollable;

    public RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

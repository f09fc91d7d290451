package com.ss.android.ugc.aweme.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over a feed video where the like (digg) feedback is drawn; it lets touches through.
 */
public class DiggLayout extends FrameLayout {

    public DiggLayout(Context context) {
        super(context);
    }

    public DiggLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiggLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The paging container of the tabbed pages (discovery channels, profile tabs); tab layouts attach
 * to it as to any ViewPager.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

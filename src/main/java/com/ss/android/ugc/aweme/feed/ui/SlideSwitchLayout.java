package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container around a feed page that a sideways swipe would move to the author's profile or
 * the camera; each direction (and swiping at all) can be turned off, as the detail page does.
 */
public class SlideSwitchLayout extends FrameLayout {
    /** Told when a sideways fling has settled on a page. */
    public interface OnFlingEndListener {
        default void onFlingEnd(int page) {
        }
    }

    public boolean canScroll = true;
    public boolean canScrollToProfile = true;
    public boolean canScrollToCamera = true;
    public OnFlingEndListener onFlingEndListener;

    public SlideSwitchLayout(Context context) {
        super(context);
    }

    public SlideSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollToProfile(boolean canScrollToProfile) {
        this.canScrollToProfile = canScrollToProfile;
    }

    public void setCanScrollToCamera(boolean canScrollToCamera) {
        this.canScrollToCamera = canScrollToCamera;
    }

    public void setOnFlingEndListener(OnFlingEndListener listener) {
        this.onFlingEndListener = listener;
    }
}

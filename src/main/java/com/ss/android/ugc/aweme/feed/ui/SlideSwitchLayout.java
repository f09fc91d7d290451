package com.ss.android.ugc.aweme.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The container around a feed page that a sideways swipe would move to the author's profile or
 * the camera; each direction (and swiping at all) can be turned off, as the detail page does.
 */
public class SlideSwitchLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The pages side by side: the camera on the left, the video, the author's profile on the right. */
    public static final class PageIndex {
        public static final int CAMERA = 0;
        public static final int VIDEO = 1;
        public static final int PROFILE = 2;

        private PageIndex() {
        }
    }

    /** Told when a sideways fling has settled on a page. */
    public interface OnFlingEndListener {
        default void onFlingEnd(int page) {
        }
    }

    public boolean canScroll = true;
    public boolean canScrollToProfile = true;
    public boolean canScrollToCamera = true;
    public OnFlingEndListener onFlingEndListener;
    /** The page shown now (PageIndex), the video page at first. */
    public int currentItem = PageIndex.VIDEO;
    /** Set while a switch between pages is in progress. */
    public boolean isSwitching;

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

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to the page (PageIndex). */
    public void setCurrentItem(int item) {
        this.currentItem = item;
    }
}

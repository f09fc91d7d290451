package com.ss.android.ugc.aweme.main;

/**
 * Stored flags of the main feed's guides, read through a preferences proxy
 * (SharedPreferencesManager.get(context, MainTabPreferences.class)): each getter takes the value
 * to answer when nothing was stored yet, each setter stores the flag.
 */
public interface MainTabPreferences {
    /** Whether the first swipe-up guide is still to be shown. */
    boolean shouldShowSwipeUpGuide1(boolean defaultValue);

    /** Whether the second swipe-up guide is still to be shown. */
    boolean shouldShowSwipeUpGuide2(boolean defaultValue);

    void setShouldShowSwipeUpGuide2(boolean value);
}

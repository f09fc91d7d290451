/*
 * Process-wide static slots for activity tracking, which ActivityTracker fills with class names;
 * the name fields start empty rather than null.
 */
package app.tracking2;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Activity 跟踪状态
 */
public class TrackingState {
    /**
     * 前景 Activity
     */
    public static String foregroundActivity = "";

    /**
     * 最近暂停的 Activity
     */
    public static String pausedActivity = "";


    public static Intent pendingIntent;

    public static ChangeQuickRedirect changeQuickRedirect;
}

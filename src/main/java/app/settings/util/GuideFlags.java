package app.settings.util;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Shared process-wide flags. Only isDirty is volatile, so writes to the other two may not be seen
 * at once by other threads.
 */
public class GuideFlags {

    public static boolean shouldShowGuide = false;

    public static boolean shouldShowPrompt = false;

    public static volatile boolean isDirty = false;

    public static ChangeQuickRedirect changeQuickRedirect;
}

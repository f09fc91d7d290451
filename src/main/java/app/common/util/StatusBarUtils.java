/*
 * Helpers that make an activity's status bar transparent with content laid out beneath it, and
 * that measure the status bar height. applyStatusBar delegates to applyTransparentStatusBar. That
 * method skips a null activity or one ScreenUtils3.isImmersive reports as immersive, and otherwise
 * calls flag. flag sets the window and layout flags, then lockStatusBar applies the transparent
 * color. applyPadding offsets the content view by the status bar height so it is not covered.
 * Methods that call PatchProxy skip their own body when the returned result reports isSupported.
 */
package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.bytedance.android.live.utility.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StatusBarUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the values are shared by every activity in the process.
     */
    public static boolean hasFlagSet;
    public static int lockCount;

    public static int getTransparentColor(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, (Object)null, changeQuickRedirect, true, 9550);
        // The color comes from the transparent entry in the utility library's resources.
        return result.isSupported ? (Integer)result.result : activity.getResources().getColor(R.color.transparent);
    }

    public static int getStatusBarHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 9553);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            Resources resources = context.getResources();
            // The platform's own status bar dimension is looked up by name; if it is missing,
            // getIdentifier returns 0 and the size lookup throws.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            return resources.getDimensionPixelSize(resourceId);
        }
    }

    public static void applyTransparentStatusBar(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, (Object)null, changeQuickRedirect, true, 9552).isSupported) {
            if (activity == null) {
                return;
            }

            // Immersive activities are left untouched.
            if (ScreenUtils3.isImmersive(activity, false, false)) {
                return;
            }

            flag(activity);
        }
    }

    public static void applyStatusBar(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, (Object)null, changeQuickRedirect, true, 9554).isSupported) {
            applyTransparentStatusBar(activity);
        }
    }

    public static void applyPadding(Activity activity) {
        if (activity == null) {
            return;
        }
        android.view.View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            // Only the top padding is replaced, so repeated calls do not stack; with a 24 px
            // status bar the top padding becomes 24 whatever it was before.
            content.setPadding(content.getPaddingLeft(), getStatusBarHeight(activity), content.getPaddingRight(), content.getPaddingBottom());
        }
    }

    // Lays the content out behind a drawn status bar, then sets the status bar color
    private static void flag(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, (Object)null, changeQuickRedirect, true, 9549).isSupported) {
            // The window draws the status bar background so its color applies; content lays out beneath it.
            activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            android.view.View decor = activity.getWindow().getDecorView();
            // The OR keeps the flags already set, LAYOUT_FULLSCREEN places content under the
            // status bar, and LAYOUT_STABLE keeps the insets from shifting when system bars
            // change.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            lockStatusBar(activity);
        }
    }

    private static void lockStatusBar(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, (Object)null, changeQuickRedirect, true, 9551).isSupported) {
            // A transparent color lets the content laid out beneath show through the status bar.
            activity.getWindow().setStatusBarColor(getTransparentColor(activity));
        }
    }

    public static boolean isUnlocked() {
        // True only while lockCount is zero.
        return lockCount == 0;
    }
}

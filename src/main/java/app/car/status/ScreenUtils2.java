/*
 * Gives the screen-adaptation width in dp and two display helpers: a roughly 4:3 check and the
 * activity's content size in px. getTargetDp returns 375 on a portrait flavor. Otherwise it fits a
 * quadratic in the display's aspect ratio and caches the result in a static field, so the display
 * is measured once per process. The content-size helpers prefer the laid-out content view, then
 * the window's visible frame, then the raw display metrics.
 */
package app.car.status;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.ads.flavor.PlatformFlavor;

public class ScreenUtils2 {

    /**
     * -1 means not yet computed. Once set, every later landscape call returns it, so a later
     * change of display size is not picked up.
     */
    public static int cachedTargetDp = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getTargetDp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 130973);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // The portrait result is fixed and never written to the cache.
        if (PlatformFlavor.INSTANCE.isPortrait()) {
            return 375;
        }
        if (cachedTargetDp != -1) {
            return cachedTargetDp;
        }
        int screenWidth = AwemeApplication.getApplication().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = AwemeApplication.getApplication().getResources().getDisplayMetrics().heightPixels;
        // Portrait has already returned, so this swaps whenever the display reports width below
        // height. screenWidth becomes the longer side and k is at least 1.
        if (!PlatformFlavor.INSTANCE.isPortrait() && screenWidth < screenHeight) {
            int temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;
        }
        // k is computed in float, then widened to double. For 1920x1080, k is about 1.7778:
        // 1.7778*1.8883 ≈ 3.36, plus k² (3.1605)*44.357 ≈ 140.19, plus 597.66, gives 741.2. The
        // int cast truncates this to 741. A 4:3 display gives about 679.
        double k = screenWidth * 1.0f / screenHeight;
        int targetDp = (int) (k * 1.8883 + Math.pow(k, 2) * 44.357 + 597.66);
        Logger.d("ScreenAdapterUtils", "width: " + screenWidth + " height:" + screenHeight);
        Logger.i("ScreenAdapterUtils", "targetDp : " + targetDp);
        cachedTargetDp = targetDp;
        return targetDp;
    }

    /**
     * Whether the screen is about 4:3: its longer side is less than 1.5 times its shorter side.
     */
    public static boolean check43Screen() {
        DisplayMetrics metrics = AwemeApplication.getApplication().getResources().getDisplayMetrics();
        int longer = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shorter = Math.min(metrics.widthPixels, metrics.heightPixels);
        // The shorter > 0 test avoids division by zero. 1024x768 gives 1.333, so true; 1920x1080
        // gives 1.778, so false.
        return shorter > 0 && longer * 1.0f / shorter < 1.5f;
    }

    /** Width in px of the activity's content area (the window's visible frame before layout). */
    public static int getContainerWidth(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // The content view has width 0 until its first layout pass. The visible frame can also be
        // empty that early, so the full display width is the last fallback.
        if (content != null && content.getWidth() > 0) {
            return content.getWidth();
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.width() > 0 ? frame.width() : activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height in px of the activity's content area (the window's visible frame before layout). */
    public static int getContainerHeight(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // Same fallback order as getContainerWidth, using heights.
        if (content != null && content.getHeight() > 0) {
            return content.getHeight();
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.height() > 0 ? frame.height() : activity.getResources().getDisplayMetrics().heightPixels;
    }
}

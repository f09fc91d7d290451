/*
 * Builds a WidgetInfo from a View by reading its current size, its global visible rectangle and
 * its location on screen and in its window.
 */
package com.bytedance.ies.sdk.widgets.info;

import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WidgetInfoHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static WidgetInfo constructInfo(View view) {
        // Robust patch hook: if a loaded patch handles this call, its result is returned and the
        // code below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109039);
        if (proxy.isSupported) {
            return (WidgetInfo) proxy.result;
        }
        Rect rect = new Rect();
        // The returned visibility flag is ignored, so a hidden view still produces a WidgetInfo.
        view.getGlobalVisibleRect(rect);
        int[] locationOnScreen = new int[2];
        view.getLocationOnScreen(locationOnScreen);
        int[] locationOnWindow = new int[2];
        view.getLocationInWindow(locationOnWindow);
        return new WidgetInfo(view.getWidth(), view.getHeight(), rect, locationOnScreen, locationOnWindow);
    }
}

/*
 * Measures screen and window dimensions in pixels. Raw sizes come from system display metrics,
 * from the display's real metrics reached by reflection, or from framework dimension resources.
 * getNavigationBarHeight and isTallScreen combine these, taking the status bar height from
 * ScreenUtils2. Several lookups fall back to system metrics or to zero instead of throwing. Each
 * static method first offers its call to the patch proxy.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.common.util.ScreenUtils2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

public class ScreenUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ScreenUtil() {
    }

    /**
     * Only an Activity context fills the rect from its decor view. Any other context, null
     * included, returns 0, the height of an empty Rect.
     */
    public static int getWindowVisibleHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 86086);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            Rect r = new Rect();
            if (context instanceof Activity) {
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            }

            return r.height();
        }
    }

    /**
     * The window manager comes from the Activity, or else from the window system service. An
     * exception there, such as from a null context, returns the system metrics height instead.
     */
    public static int getRealScreenHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 86090);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            int realHeight = 0;
            WindowManager windowManager;
            try {
                if (context instanceof Activity) {
                    windowManager = ((Activity) context).getWindowManager();
                } else {
                    windowManager = (WindowManager) context.getSystemService("window");
                }
            } catch (Exception e) {
                return getSystemScreenHeight();
            }

            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();

            // getRealMetrics is called reflectively; fall back to the system metrics on failure
            try {
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, metrics);
                realHeight = metrics.heightPixels;
            } catch (Exception e) {
                realHeight = getSystemScreenHeight();
                e.printStackTrace();
            }

            return realHeight;
        }
    }

    /**
     * Takes the smaller of system width and height, so orientation does not matter: 1080x2340 and
     * 2340x1080 both give 1080.
     */
    public static int getScreenShortSide() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 86091);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            int w = getSystemScreenWidth();
            int h = getSystemScreenHeight();
            return w > h ? h : w;
        }
    }

    /**
     * Calls getRealMetrics directly, so a null activity throws; a new DisplayMetrics is allocated
     * on each call.
     */
    public static DisplayMetrics getRealDisplayMetrics(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, (Object) null, changeQuickRedirect, true, 86082);
        if (result.isSupported) {
            return (DisplayMetrics) result.result;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            return metrics;
        }
    }

    /**
     * The height comes from the framework navigation_bar_height dimension, or 0 when that resource
     * is absent. The two branches below decide how much of it to report.
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 86093);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }

            boolean hasNavBar;
            Rect r;
            if (context instanceof Activity) {
                r = new Rect();
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // Example: real height 2340, status bar 80 and visible frame 2130 leave 130, which
                // is capped to a 126 dimension, giving 126. A visible frame of 2300 gives a
                // negative value, clamped to 0. This branch ignores config_showNavigationBar.
                int height = r.height();
                // Space not covered by the status bar or the visible frame, capped at the nav bar height
                return Math.min(Math.max(getRealScreenHeight(context) - ScreenUtils2.getStatusBarHeight() - height, 0), navigationBarHeight);
            } else {
                // For other contexts, a second patch hook can decide whether a nav bar exists.
                // Otherwise the framework config_showNavigationBar flag is read, false when
                // absent.
                PatchProxyResult result2 = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 86094);
                if (result2.isSupported) {
                    hasNavBar = (Boolean) result2.result;
                } else {
                    Resources res = context.getResources();
                    id = res.getIdentifier("config_showNavigationBar", "bool", "android");
                    if (id > 0) {
                        hasNavBar = res.getBoolean(id);
                    } else {
                        hasNavBar = false;
                    }

                    // "qemu.hw.mainkeys" overrides the config: "1" means hardware keys, "0" means a nav bar
                    try {
                        // A reflection failure leaves the config value unchanged, and property
                        // values other than "1" and "0" also keep it.
                        Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                        Method m = systemPropertiesClass.getMethod("get", String.class);
                        String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
                        if ("1".equals(navBarOverride)) {
                            hasNavBar = false;
                        } else if ("0".equals(navBarOverride)) {
                            hasNavBar = true;
                        }
                    } catch (Exception e) {
                    }
                }

                // Without a nav bar, 0 is returned even if the dimension exists.
                return !hasNavBar ? 0 : navigationBarHeight;
            }
        }
    }

    /**
     * Read from system Resources, so no context is needed.
     */
    public static int getSystemScreenHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 86095);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return Resources.getSystem().getDisplayMetrics().heightPixels;
        }
    }

    public static int getSystemScreenWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 86087);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
    }

    /**
     * Uses the resources from ScreenUtils2.getResources2 and returns 0 when the status_bar_height
     * dimension is missing. getNavigationBarHeight and isTallScreen use ScreenUtils2's own status
     * bar height instead of this method.
     */
    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 86089);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            Resources rs = ScreenUtils2.getResources2();
            int id = rs.getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBarHeight = rs.getDimensionPixelSize(id);
            }

            return statusBarHeight;
        }
    }

    /**
     * safeHeight is the real height minus the status and nav bars. The first test compares
     * safeHeight/width with 16/9 without dividing. The second needs the integer-divided 16:9
     * height for the screen width to fit in what remains after heightForAttachedView.
     */
    public static boolean isTallScreen(Context context, int heightForAttachedView) {
        Object[] objects = new Object[]{context, heightForAttachedView};
        PatchProxyResult result = PatchProxy.proxy(objects, (Object) null, changeQuickRedirect, true, 86083);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            int safeHeight = getRealScreenHeight(context) - ScreenUtils2.getStatusBarHeight() - getNavigationBarHeight(context);
            int wideScreenHeight = ScreenUtils2.getSystemScreenWidth() * 16;
            // Example: width 1080, real height 2340, status bar 80 and nav bar 126 give safeHeight
            // 2134. 2134*9 = 19206 exceeds 17280, and 1080*16/9 = 1920 fits when
            // heightForAttachedView is 200 (1934 left) but not when it is 250 (1884 left).
            int tallScreenHeight = wideScreenHeight / 9;
            FrameLayout.LayoutParams lpForAttachedView = new FrameLayout.LayoutParams(-1, -1);
            // Taller than 16:9 and still room for the attached view
            return safeHeight * 9 > wideScreenHeight && tallScreenHeight <= safeHeight - heightForAttachedView;
        }
    }
}

/*
 * Adjusts the status bar of an Android window: its background color and whether its icons are dark
 * or light. updateStatusBarStyle makes the bar transparent and then picks the icon style for a
 * white background. From Android M the light-bar system flag is set or cleared, and the same
 * choice is pushed to MIUI and Flyme through reflection; older versions darken the bar color
 * instead. Reflected Field and Method handles are cached in static fields after their first
 * lookup, and MIUI detection is cached in PhoneBrand. Each method first offers the call to
 * PatchProxy.
 */
package app.common.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import device.brand.PhoneBrand;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具：
 * 1--更改状态栏文字/图标的深浅
 * 2--更改状态栏背景颜色
 */

public class StatusBarUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cached handle to Flyme's static dark-icon flag constant, looked up once by
     * setMeizuStatusBarDarkIcon.
     */
    public static Field meizuDarkIconFlag;
    /**
     * Cached handle to the Flyme meizuFlags field on WindowManager.LayoutParams.
     */
    public static Field meizuFlagsField;
    /**
     * Cached setExtraFlags(int, int) method, resolved from the class of the window passed in when
     * it was looked up.
     */
    public static Method setExtraFlagsMethod;
    /**
     * Cached MIUI dark-mode flag constant; it is looked up together with setExtraFlagsMethod
     * whenever either one is null.
     */
    public static Field miuiDarkModeFlag;

    /**
     * Sets the bar color but skips null windows, and skips the call when the color is already
     * current so repeated styling does not reapply the same value.
     */
    public static void applyStatusBarColor(Window window, int color) {
        if (PatchProxy.proxy(new Object[]{window, new Integer(color)}, null, changeQuickRedirect, true, 3355).isSupported) return;

        if (window == null) return;
        if (window.getStatusBarColor() == color) return;
        window.setStatusBarColor(color);
    }

    /**
     * 判断颜色是否为浅色（按加权亮度计算）
     */
    public static boolean isLightColor(int color) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(color)}, null, changeQuickRedirect, true, 3379);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            // Weighted brightness is inverted into a darkness ratio, and a color counts as light
            // when darkness is below 0.22, meaning brightness above about 198.9. White gives
            // darkness 0 and is light; gray 200 gives about 0.216 and is light; gray 198 gives
            // about 0.224 and is not light.
            double value = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
            value = 1.0 - value / 255;
            return value < 0.22;
        }
    }

    /**
     * 魅族 Flyme：通过反射设置状态栏深色图标标志
     */
    public static boolean setMeizuStatusBarDarkIcon(Window window, boolean dark) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{window, new Byte(dark ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3381);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            // Returns true only on Meizu devices where both fields resolve and the attributes are
            // written back; any reflection failure returns false.
            boolean result = false;
            if (PhoneBrand.isMeizu()) {
                try {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    if (meizuDarkIconFlag == null) {
                        meizuDarkIconFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        meizuDarkIconFlag.setAccessible(true);
                    }
                    if (meizuFlagsField == null) {
                        meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        meizuFlagsField.setAccessible(true);
                    }
                    // The flag is read from a static field, so null is passed as the target; the
                    // mask then sets or clears only that bit and leaves other meizuFlags bits
                    // unchanged.
                    int darkFlag = meizuDarkIconFlag.getInt(null);
                    int oldFlags = meizuFlagsField.getInt(lp);
                    if (dark) {
                        oldFlags |= darkFlag;
                    } else {
                        oldFlags &= ~darkFlag;
                    }
                    meizuFlagsField.setInt(lp, oldFlags);
                    // Changes to the attributes object take effect only once it is written back
                    // through setAttributes.
                    window.setAttributes(lp);
                    result = true;
                    return result;
                } catch (Throwable e) {
                    return result;
                }
            }
            return result;
        }
    }

    /**
     * 小米 MIUI：通过反射调用 setExtraFlags 设置状态栏深色模式
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean darkmode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{window, new Byte(darkmode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 3370);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Returns true only when MIUI is detected and setExtraFlags runs; any Throwable, including
        // missing MIUI classes, returns false.
        boolean result = false;
        try {
            // 只检测一次是否为 MIUI 系统，结果缓存在 PhoneBrand 中
            if (!PhoneBrand.miuiChecked) {
                try {
                    // Detection depends on whether the MIUI build class loads; miuiChecked is set
                    // on both paths, so later calls skip the lookup.
                    Class.forName("miui.os.Build");
                    PhoneBrand.isMiui = true;
                    PhoneBrand.miuiChecked = true;
                } catch (Exception e) {
                    PhoneBrand.miuiChecked = true;
                }
            }
            if (PhoneBrand.isMiui) {
                Class<? extends Window> clazz = window.getClass();
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // Both handles are resolved again if either is missing, so an earlier partial
                // failure is retried on the next call.
                if (miuiDarkModeFlag == null || setExtraFlagsMethod == null) {
                    miuiDarkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    miuiDarkModeFlag.setAccessible(true);
                    setExtraFlagsMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
                    setExtraFlagsMethod.setAccessible(true);
                }
                // The field is static, so reflection ignores the object argument.
                int darkModeFlag = miuiDarkModeFlag.getInt(layoutParams);
                // The second argument is darkModeFlag in both cases while the first is either the
                // flag or 0, so only that bit is switched on or off.
                int flag = darkmode ? darkModeFlag : 0;
                setExtraFlagsMethod.invoke(window, flag, darkModeFlag);
                result = true;
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * 设置浅色状态栏（深色图标），并同步 MIUI 与 Flyme 的深色图标设置
     */
    public static void setLightStatusBar(Window window) {
        if (PatchProxy.proxy(new Object[]{window}, null, changeQuickRedirect, true, 3375).isSupported) {
            return;
        }

        // Below M, or with a null window, the method returns before any change, including the MIUI
        // and Flyme settings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || window == null) return;
        if (window.getDecorView() == null) return;

        // Android6.0以上
        View decorView = window.getDecorView();
        if (decorView != null) {
            int oldValue = decorView.getSystemUiVisibility();

            int newValue = oldValue;
            // Sets the light-bar flag and also layout-fullscreen, which lays content out beneath
            // the transparent bar; setSystemUiVisibility is called only when a bit actually
            // changes.
            newValue |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            newValue |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (oldValue != newValue) {
                decorView.setSystemUiVisibility(newValue);
            }
        }
        // The vendor calls run after the standard flag and simply return false on other brands;
        // their results are ignored.
        setMiuiStatusBarDarkMode(window, true);
        setMeizuStatusBarDarkIcon(window, true);
    }

    /**
     * Reverses setLightStatusBar, but only the light-bar flag is removed; layout-fullscreen stays
     * set, and clearFullscreenFlag is the method that removes it.
     */
    public static void clearLightStatusBar(Window window) {
        if (PatchProxy.proxy(new Object[]{window}, null, changeQuickRedirect, true, 3362).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || window == null) return;

        if (window.getDecorView() == null) return;

        // Android6.0以上
        View decorView = window.getDecorView();
        if (decorView != null) {
            int oldValue = decorView.getSystemUiVisibility();
            int newValue = oldValue;
            // Clearing a bit that is not set changes nothing, and the old/new comparison then
            // skips the system call.
            if ((newValue & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                newValue &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (oldValue != newValue) {
                decorView.setSystemUiVisibility(newValue);
            }
        }
        setMiuiStatusBarDarkMode(window, false);
        setMeizuStatusBarDarkIcon(window, false);
    }

    /**
     * 更新statusBar：背景透明，图标深浅按白色背景处理
     */
    public static void updateStatusBarStyle(Window window) {
        if (PatchProxy.proxy(new Object[]{window}, null, changeQuickRedirect, true, 3351).isSupported) {
            return;
        }
        if (window == null) return;
        // White is passed as the reference color, and isLightColor treats it as light, so on M and
        // above this call ends in setLightStatusBar.
        setTransparentStatusBar(window, Color.WHITE);
    }

    // 状态栏背景设为透明，再按给定颜色调整图标深浅
    private static void setTransparentStatusBar(Window window, int color) {
        if (PatchProxy.proxy(new Object[]{window, new Integer(color)}, null, changeQuickRedirect, true, 3363).isSupported) {
            return;
        }
        // Transparency is applied before the icon style; below M, the icon step may then overwrite
        // it with a darkened color.
        applyStatusBarColor(window, Color.TRANSPARENT);
        updateStatusBarIconStyle(window, color);
    }

    private static void updateStatusBarIconStyle(Window window, int color) {
        if (PatchProxy.proxy(new Object[]{window, new Integer(color)}, null, changeQuickRedirect, true, 3367).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Android6.0以下无法使用深色图标，浅色背景时把状态栏颜色压暗
            if (isLightColor(color)) {
                // Below M each channel is scaled by 0.8 and rounded, so white's 255 becomes 204
                // and the bar color becomes 0xFFCCCCCC. Dark colors leave the bar unchanged.
                float factor = 1.0F - 51 / 255.0F;
                int red = (int) (Color.red(color) * factor + 0.5);
                int green = (int) (Color.green(color) * factor + 0.5);
                int blue = (int) (Color.blue(color) * factor + 0.5);
                // Alpha is forced to opaque and the channels are packed back into ARGB order.
                applyStatusBarColor(window, 0xff000000 | red << 16 | green << 8 | blue);
            }
        } else if (isLightColor(color)) {
            // From M on the choice is binary: light colors get dark icons through
            // setLightStatusBar, and all other colors clear the light-bar flag.
            setLightStatusBar(window);
        } else {
            clearLightStatusBar(window);
        }
    }

    /**
     * Removes only the layout-fullscreen visibility bit, and only when it is present; other
     * visibility bits are kept. The activity must be non-null.
     */
    public static void clearFullscreenFlag(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 3343).isSupported) return;

        Window window = activity.getWindow();
        if (window != null) {
            if (isFullscreenFlagSet(activity)) {
                window.getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * True when the layout-fullscreen bit is set in the decor view's current visibility flags.
     */
    private static boolean isFullscreenFlagSet(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 3358);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    }
}

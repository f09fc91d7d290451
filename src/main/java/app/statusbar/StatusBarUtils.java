/*
 * Switches the status bar between dark and default icons on stock Android and on two vendor ROMs.
 * Entry points such as setDarkStatusBar and resetStatusBar change the decor view's system UI flags
 * through StatusBarFeatures on API 23 and up. They then call setMiuiDarkMode and setMeizuDarkIcon,
 * which reach vendor-only window members by reflection and return false where those are absent.
 * Reflected Field and Method objects are cached in shared static fields after the first lookup.
 * Every method first asks PatchProxy whether it handles the call, and if so returns that result
 * instead of running the body.
 */
package app.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 设置状态栏黑色字体图标，
 * 适配 MIUI、魅族 flyme。
 */
public final class StatusBarUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * MIUI 动态指定 status bar 深色模式，
     * 字段位于 android.view.MiuiWindowManager$LayoutParams 中
     */
    public static Method miuiSetExtraFlagsMethod;
    /**
     * Filled together with miuiSetExtraFlagsMethod in setMiuiDarkMode; if either is null, both are
     * looked up again.
     */
    public static Field miuiExtraFlagField;
    /**
     * 魅族 运行时设置 status bar 字体图标颜色
     */
    public static Field meizuFlagsField;
    /**
     * The two Meizu fields are looked up lazily and independently in setMeizuDarkIcon, so one can
     * stay cached while the other lookup keeps failing.
     */
    public static Field meizuDarkIconFlagField;

    /**
     * 清除 LAYOUT_FULLSCREEN 标记
     *
     * @param activity activity
     */
    public static void clearFullscreenFlag(Activity activity) {
        // When PatchProxy reports the call as supported, it has handled it and the body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1897).isSupported) {
            return;
        }
        if (activity == null)
            return;

        final Window window = activity.getWindow();
        // Acts only when the fullscreen bit is already set; unlike the other setters, there is no
        // API-level check here.
        if (window != null && StatusBarUtils.hasFullscreenFlag7(activity)) {

            final View winDecorView = window.getDecorView();
            // 1 << 10 is 1024, the same bit that 9216 adds on top of 8192 in setStatusBarMode.
            final int fullscreenFlag = 1 << 10;
            final int current = winDecorView.getSystemUiVisibility();

            // Masking with the complement clears only that bit, e.g. 9216 & ~1024 gives 8192, so a
            // light-status-bar bit survives.
            winDecorView.setSystemUiVisibility(current & ~fullscreenFlag);
        }
    }

    /**
     * Assumes the activity has a window; clearFullscreenFlag checks that before calling.
     */
    private static boolean hasFullscreenFlag7(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1912);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        final int fullscreenFlag = 1 << 10;
        // Comparing the masked value to the mask means the bit must be set, whatever other flags
        // are present.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & fullscreenFlag) == fullscreenFlag;
    }

    public static boolean setMeizuDarkIcon(Window window, boolean darkIcon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{window, new Byte(darkIcon ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1936);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        if (RomUtils.INSTANCE.isMeizu()) {
            try {
                WindowManager.LayoutParams winParams = window.getAttributes();
                if (meizuDarkIconFlagField == null) {
                    meizuDarkIconFlagField = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    meizuDarkIconFlagField.setAccessible(true);
                }

                if (meizuFlagsField == null) {
                    meizuFlagsField = WindowManager.LayoutParams.class
                            .getDeclaredField("meizuFlags");
                    meizuFlagsField.setAccessible(true);
                }

                // The flag constant is read with a null target, while the flags value comes from
                // this window's own attributes.
                final int darkFlag = meizuDarkIconFlagField.getInt(null);
                int flags = meizuFlagsField.getInt(winParams);

                if (darkIcon) {
                    // 设置 状态栏字体图标 为暗色
                    flags |= darkFlag;
                } else {
                    // 还原 状态栏字体图标
                    flags &= ~darkFlag;
                }

                meizuFlagsField.setInt(winParams, flags);
                // The edited params take effect only once they are handed back through
                // setAttributes.
                window.setAttributes(winParams);

                result = true;
            } catch (Throwable e) { // 非本品牌的设备上执行时，必定找不到符合条件的field
            }
        }
        // False when the ROM is not Meizu or any reflective step threw.
        return result;
    }

    /**
     * 设置 MIUI 状态栏深色字体图标模式
     *
     * @param window 要设置的 window
     * @param dark   深色模式
     * @return 是否成功
     */
    public static boolean setMiuiDarkMode(Window window, boolean dark) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{window, new Byte(dark ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1925);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        try {
            if (RomUtils.INSTANCE.isMIUI()) {
                Class<?> c = window.getClass();
                Class<?> lpClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");

                if (miuiExtraFlagField == null || miuiSetExtraFlagsMethod == null) {
                    miuiExtraFlagField = lpClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    miuiExtraFlagField.setAccessible(true);
                    // Looked up on the runtime class of the given window, so the cached Method
                    // belongs to that class.
                    miuiSetExtraFlagsMethod = c.getMethod("setExtraFlags", int.class, int.class);
                    miuiSetExtraFlagsMethod.setAccessible(true);
                }

                // The field is read as a static, so the lpClass argument is ignored.
                final int darkModeFlag = miuiExtraFlagField.getInt(lpClass);
                // setExtraFlags receives a value and a mask. With the flag as mask, only the
                // dark-mode bit changes, to the flag or to 0.
                miuiSetExtraFlagsMethod.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
                result = true;
            }
        } catch (Throwable e) {
        }
        // False on non-MIUI ROMs or when any lookup or invoke throws.
        return result;
    }

    /**
     * 清除状态栏深色字体图标设置。
     *
     * @param activity activity
     */
    public static void resetStatusBar(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 1919).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        final Window window = activity.getWindow();

        // 重置状态栏颜色
        StatusBarUtils.resetStatusBar(window);
    }


    private static void resetStatusBar(Window window) {
        if (PatchProxy.proxy(new Object[]{window}, null, changeQuickRedirect, true, 1916).isSupported) {
            return;
        }
        // Below API 23 nothing is reset, matching setStatusBarMode, which also changes nothing
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && window != null) {
            final View decorView = window.getDecorView();
            if (decorView != null) {
                // 8192: SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                StatusBarFeatures.clearSystemUiVisibility(window, 8192);
                // Both vendor modes are turned off regardless of ROM; their boolean results are
                // ignored.
                setMiuiDarkMode(window, false);
                setMeizuDarkIcon(window, false);
            }
        }
    }

    /**
     * 设置状态栏深色字体图标，并让布局延伸到状态栏下方
     *
     * @param acty activity
     */
    public static void setDarkStatusBar(Activity acty) {
        if (PatchProxy.proxy(new Object[]{acty}, null, changeQuickRedirect, true, 1928).isSupported) {
            return;
        }
        // Always passes true, so LAYOUT_FULLSCREEN is added as well; acty must be non-null.
        StatusBarUtils.setStatusBarMode(acty.getWindow(), true);
    }

    /**
     * 设置状态栏深色字体图标。
     *
     * @param window 要修改的 对象。
     * @param light  为 true 时同时设置 LAYOUT_FULLSCREEN
     */
    public static void setStatusBarMode(Window window, Boolean light) {
        if (PatchProxy.proxy(new Object[]{window, light}, null, changeQuickRedirect, true, 1920).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (window == null) {
                return;
            }
            final View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            // light is a boxed Boolean, so a null value throws on unboxing here.
            if (light) {
                // 9216: SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                StatusBarFeatures.addSystemUiVisibility(window, 9216);
            } else {
                // 8192 alone gives dark icons without extending the layout under the status bar.
                StatusBarFeatures.addSystemUiVisibility(window, 8192);
            }
            // Vendor dark mode is switched on in both branches.
            setMiuiDarkMode(window, true);
            setMeizuDarkIcon(window, true);
        }
    }

}

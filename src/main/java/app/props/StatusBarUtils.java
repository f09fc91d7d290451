/*
 * Adjusts an Activity's status bar: it clears layout-fullscreen and switches the status-bar icons
 * between dark and light. setLightStatusBar and resetStatusBarStyle change the decor view's system
 * UI flags on API 23 and above, then call setMiuiDarkIcon and setFlymeDarkIcon. Those two reach
 * vendor window APIs through reflection and return false when the device is not that vendor's ROM
 * or when reflection fails. The reflected Field and Method handles are cached in static fields on
 * first use and shared by all later calls. Each method first asks PatchProxy and skips its body
 * when isSupported is true.
 */
package app.props;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.statusbar.RomUtils;

public class StatusBarUtils {

    /**
     * Reflection handles cached across calls. Each stays null until the first successful lookup on
     * a matching ROM.
     */
    public static Field meizuFlagsField;
    public static Field darkIconFlagField;
    public static Field extraFlagDarkModeField;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Method setExtraFlagsMethod;



    /**
     * Clears SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN only when it is set and keeps the other visibility
     * bits; for example, 1024 | 8192 becomes 8192. It does nothing for a null activity or window.
     */
    public static void showStatusBar(Activity activity) {
        if(PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 6594).isSupported){
            return;
        }

        if (activity == null){
            return;
        }
        Window window = activity.getWindow();
        if(window != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 6609);
            // The fullscreen test has its own proxy id, 6609, and the proxy can supply the answer
            // instead of the flag check.
            boolean isStatusBarHidden = result.isSupported
                    ? (Boolean) result.result
                    : (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (isStatusBarHidden) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }



    /**
     * Runs only on Marshmallow and later, with a window and a decor view present. The two vendor
     * calls still run when proxy id 6636 skips the flag update.
     */
    public static void setLightStatusBar(Activity activity) {
        if(PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 6624).isSupported){
            return;
        }

        if (activity == null){
            return;
        }
        Window window = activity.getWindow();
        if(!PatchProxy.proxy(new Object[]{window}, null, changeQuickRedirect, true, 6626).isSupported) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(window != null) {
                    if(window.getDecorView() != null) {
                        // light status bar together with layout-fullscreen
                        int lightStatusBarFlag = 9216;
                        if(!PatchProxy.proxy(new Object[]{window, new Integer(lightStatusBarFlag)}, null, StatusBarPatchHolder.changeQuickRedirect, true, 6636).isSupported) {
                            View decorView = window.getDecorView();
                            if(decorView != null) {
                                int systemUiVisibility = decorView.getSystemUiVisibility();
                                // The update is skipped only when both bits are already set. For
                                // example, with only 8192 set, 8192 & 9216 = 8192, which is not
                                // 9216, so both bits are ORed in.
                                if((systemUiVisibility & lightStatusBarFlag) != lightStatusBarFlag) {
                                    decorView.setSystemUiVisibility(systemUiVisibility | lightStatusBarFlag);
                                }
                            }
                        }

                        setMiuiDarkIcon(window, true);
                        setFlymeDarkIcon(window, true);
                    }
                }
            }
        }
    }

    /**
     * Reverses setLightStatusBar, but clears only the light-status-bar bit 8192 and leaves
     * layout-fullscreen as it is; the vendor dark-icon modes are switched off.
     */
    public static void resetStatusBarStyle(Activity activity) {
        if(PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 6616).isSupported){
            return;
        }

        if (activity == null){
            return;
        }
        Window window = activity.getWindow();
        if(!PatchProxy.proxy(new Object[]{window}, null, changeQuickRedirect, true, 6613).isSupported) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(window != null) {
                    if(window.getDecorView() != null) {
                        int lightStatusBarFlag = 8192;
                        if(!PatchProxy.proxy(new Object[]{window, new Integer(lightStatusBarFlag)}, null, StatusBarPatchHolder.changeQuickRedirect, true, 6637).isSupported) {
                            View decorView = window.getDecorView();
                            if(decorView != null) {
                                int systemUiVisibility = decorView.getSystemUiVisibility();
                                // The bit is cleared only when it is present, so a bar that
                                // already has light icons is left untouched.
                                if((systemUiVisibility & lightStatusBarFlag) != 0) {
                                    decorView.setSystemUiVisibility(systemUiVisibility & ~lightStatusBarFlag);
                                }
                            }
                        }

                        setMiuiDarkIcon(window, false);
                        setFlymeDarkIcon(window, false);
                    }
                }
            }
        }
    }

    /**
     * On MIUI, calls the window's setExtraFlags(value, mask) with the dark-mode flag as the mask.
     * It returns true only if the reflective call completed; a non-MIUI device or any Throwable
     * gives false.
     */
    public static boolean setMiuiDarkIcon(Window window, boolean darkMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window, new Byte((byte) (darkMode ? 1 : 0))}, (Object) null, changeQuickRedirect, true, 6621);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        try {
            if(RomUtils.INSTANCE.isMIUI()) {
                Class<? extends Window> clazz = window.getClass();
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // Both handles are resolved together when either one is missing. The
                // MiuiWindowManager class itself is looked up on every call.
                if(extraFlagDarkModeField == null || setExtraFlagsMethod == null) {
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    extraFlagDarkModeField = field;
                    field.setAccessible(true);
                    Method method = clazz.getMethod("setExtraFlags",
                            new Class<?>[]{Integer.TYPE, Integer.TYPE});
                    setExtraFlagsMethod = method;
                    method.setAccessible(true);
                }
                // Example: if the flag value is F, dark mode calls setExtraFlags(F, F) and light
                // mode calls setExtraFlags(0, F), so only that bit changes.
                int darkModeFlag = extraFlagDarkModeField.getInt(layoutParams);
                setExtraFlagsMethod.invoke(window, new Object[]{darkMode ? darkModeFlag : 0, darkModeFlag});
                return true;
            }
        } catch (Throwable t) {
            ;
        }

        return false;
    }

    public static boolean setFlymeDarkIcon(Window window, boolean darkMode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{window, new Byte((byte) (darkMode ? 1 : 0))}, (Object) null, changeQuickRedirect, true, 6632);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        // The device counts as Flyme when Build.DISPLAY contains "Flyme" or Build.USER equals
        // "flyme"; otherwise the method returns false without any reflection.
        boolean isFlyme = !StringUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.indexOf("Flyme") >= 0 || !StringUtils.isEmpty(Build.USER) && Build.USER
                .equals("flyme");
        if(!isFlyme) {
            return false;
        } else {
            try {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if(darkIconFlagField == null) {
                    Field field = WindowManager.LayoutParams.class
                            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                    darkIconFlagField = field;
                    field.setAccessible(true);
                }

                if(meizuFlagsField == null) {
                    Field field = WindowManager.LayoutParams.class
                            .getDeclaredField("meizuFlags");
                    meizuFlagsField = field;
                    field.setAccessible(true);
                }

                // The flag is read as a static field, while meizuFlags is read from this window's
                // attributes. With flag F and current flags M, dark mode stores M | F and light
                // mode stores M & ~F.
                int darkIconFlag = darkIconFlagField.getInt((Object) null);
                int meizuFlags = meizuFlagsField.getInt(attributes);
                if(darkMode) {
                    meizuFlags |= darkIconFlag;
                } else {
                    meizuFlags &= ~darkIconFlag;
                }

                // Setting the field changes only the local LayoutParams; setAttributes passes them
                // back to the window so the change takes effect.
                meizuFlagsField.setInt(attributes, meizuFlags);
                window.setAttributes(attributes);
                return true;
            } catch (Throwable t) {
                return false;
            }
        }
    }

}

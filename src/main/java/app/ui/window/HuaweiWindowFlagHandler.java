/*
 * Wraps the window's current LayoutParams in a LayoutParamsEx object loaded by name and adds flag
 * 65536 through its addHwFlags method. It then asks the window manager to update the decor view's
 * layout. Any failure, such as the class being absent, is silently ignored.
 */
package app.ui.window;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

@TargetApi(Build.VERSION_CODES.O)
public class HuaweiWindowFlagHandler implements WindowFlagHandler {
    @Override public void applyFlags(Activity activity) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attrs = window.getAttributes();
            Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(attrs);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, 65536);
            window.getWindowManager().updateViewLayout(window.getDecorView(), window.getDecorView().getLayoutParams());
        } catch (Throwable ignored) {
        }
    }
}

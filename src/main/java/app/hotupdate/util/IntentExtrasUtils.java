/*
 * Sets the class loader an Intent uses to unpack its extras, printing and swallowing any failure,
 * such as a null intent, so callers need no try block.
 */
package app.hotupdate.util;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IntentExtrasUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setIntentClassLoader(Intent intent, ClassLoader classLoader) {
        if (PatchProxy.proxy(new Object[]{intent, classLoader}, null, changeQuickRedirect, true, 119113).isSupported) {
            return;
        }
        try {
            intent.setExtrasClassLoader(classLoader);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}

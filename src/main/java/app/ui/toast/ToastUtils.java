/*
 * Shows short toasts and formats large counts with a suffix. showToast resolves a string resource
 * and passes it to showText. showText hands the text to the context itself when it implements
 * ICustomToast, and otherwise uses a platform Toast. A null context or empty text shows nothing.
 */
package app.ui.toast;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.common.utility.ICustomToast;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

public class ToastUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showToast(Context context, int id) {
        if (PatchProxy.proxy(new Object[]{context, id}, null, changeQuickRedirect, true, 33547).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        showText(context, context.getString(id));
    }

    public static void showText(Context context, String text) {
        if (PatchProxy.proxy(new Object[]{context, text}, null, changeQuickRedirect, true, 33546).isSupported) {
            return;
        }
        if (context == null || StringUtils.isEmpty(text)) {
            return;
        }
        if (context instanceof ICustomToast) {
            ((ICustomToast) context).showCustomToast(text);
        } else {
            try {
                Toast createToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                if (createToast != null) {
                    createToast.show();
                }
            } catch (Exception e) {
                // Any failure creating or showing the platform toast goes to Logger instead of
                // being thrown to the caller.
                Logger.throwException(e);
            }
        }
    }

    public static final String formatCount(long count, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(count), str}, null, changeQuickRedirect, true, 33542);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Counts up to and including 10000 are printed whole, so 10000 gives "10000"; larger
        // counts are scaled and shown with one decimal.
        if (count <= 10000) {
            return String.valueOf(count);
        }
        String format = String.format("%.1f", new Object[]{LiveUtils.divideScaled(count, 1.0d, 10000.0d)});
        // A trailing zero means a whole number, so the last two characters, the separator and the
        // zero, are dropped: "3.0" becomes "3" before the suffix.
        if ('0' == format.charAt(format.length() - 1)) {
            return format.substring(0, format.length() - 2) + str;
        }
        return LiveUtils.concat(format, str);
    }

    public static final String formatWan(long count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(count)}, null, changeQuickRedirect, true, 33549);
        // Uses the 万 suffix, the Chinese unit of ten thousand.
        return proxy.isSupported ? (String) proxy.result : formatCount(count, "万");
    }
}

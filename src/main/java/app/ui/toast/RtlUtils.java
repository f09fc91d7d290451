/*
 * Decides whether a context should be laid out right to left.
 */
package app.ui.toast;

import android.annotation.TargetApi;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RtlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    @TargetApi(17)
    public static boolean isRtl(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 33556);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A null context gives false; otherwise the result is true for an Arabic locale language
        // or for a layout direction of 1, the RTL value, which needs API 17.
        return context == null ? false : context.getResources().getConfiguration().locale.getLanguage().equals("ar") || context.getResources().getConfiguration().getLayoutDirection() == 1;
    }
}

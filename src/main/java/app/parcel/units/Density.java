/*
 * Converts dp values to pixels using the display density of the given context.
 */
package app.parcel.units;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Density {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static float dpToPx(final Context context,final int dp){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(dp)}, null, changeQuickRedirect, true, 82377);
        if (proxy.isSupported){
            return (float) proxy.result;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // The 0.5f makes a later truncation to int round to nearest: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0.
        return dp * density + 0.5f;
    }
}

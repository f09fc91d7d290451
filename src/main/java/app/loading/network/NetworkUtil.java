/*
 * Reports whether the device has an active network that is marked available, asking the system
 * connectivity service on every call.
 */
package app.loading.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetworkUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isNetworkAvailable(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 7702)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 7702);
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network the NetworkInfo is null, which counts as offline just like an
            // unavailable one.
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}

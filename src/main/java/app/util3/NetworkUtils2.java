/*
 * Answers connectivity questions through the application's ConnectivityManager, and each method
 * returns false rather than throwing when the query fails. Each method first offers the call to
 * the patch proxy and returns the patch's Boolean when that is supported. isMobileConnected and
 * isWifiConnected delegate to isNetworkTypeConnected with a legacy network type.
 * isNetworkAvailable looks at the capabilities of the active network instead.
 */
package app.util3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AwemeApplication;

public class NetworkUtils2 {

	public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean isNetworkAvailable() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135359);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
        try {
            ConnectivityManager conn = (ConnectivityManager) AwemeApplication.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                Network network = conn.getActiveNetwork();
                NetworkCapabilities capabilities = conn.getNetworkCapabilities(network);
                // Null capabilities fall through to false. Otherwise the network must have both
                // the validated and the internet capability, so a connected but unvalidated
                // network reports false.
                if (capabilities != null) {
                    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("NetworkLancet", "error occurs");
        }

        return false;
    }

    public static boolean isNetworkTypeConnected(int type) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 135362);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
        try {
            ConnectivityManager conn = (ConnectivityManager) AwemeApplication.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // There are no null checks here: a null manager or a null NetworkInfo raises a
            // NullPointerException, which the catch turns into false.
            NetworkInfo networkInfo = conn.getNetworkInfo(type);
            return networkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("NetworkLancet", "isConnected: error");
        }

        return false;
    }

    public static boolean isMobileConnected() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135361);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
        // Each wrapper has its own patch id, so a patch can override it separately from
        // isNetworkTypeConnected.
        return isNetworkTypeConnected(ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isWifiConnected() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135357);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
        return isNetworkTypeConnected(ConnectivityManager.TYPE_WIFI);
    }
}

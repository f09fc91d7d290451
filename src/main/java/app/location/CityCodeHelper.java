package app.location;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.utils.location.NearbyCities;

import appnav.GsonHelper;

public class CityCodeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses the fetched code, or the cached one when the fetched code is null or empty.
     */
    public static String getCityCode() {
        String str;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 143073);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String fetchCityCode = fetchCityCode();
        if (TextUtils.isEmpty(fetchCityCode)) {
            str = getCachedCityCode();
        } else {
            str = fetchCityCode;
        }
        return str;
    }

    /**
     * Returns an empty string when parsing fails or yields no bean.
     */
    public static String getCachedCityCode() {
        NearbyCities.CityBean cityBean = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 143077);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            cityBean = GsonHelper.fromJson("", NearbyCities.CityBean.class);
        } catch (Exception e) {
            // parse failures fall back to an empty code
        }
        if (cityBean != null) {
            return cityBean.getCode();
        }
        return "";
    }

    /**
     * Same parse and fallback as getCachedCityCode, under a different patch id.
     */
    public static String fetchCityCode() {
        NearbyCities.CityBean cityBean = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 143072);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            cityBean = GsonHelper.fromJson("", NearbyCities.CityBean.class);
        } catch (Exception e) {
            // parse failures fall back to an empty code
        }
        if (cityBean != null) {
            return cityBean.getCode();
        }
        return "";
    }

    /**
     * The code sent when neither a fetched nor a cached city code is known: empty, so the server
     * places the request by its own means (nothing in the app names a default city).
     */
    public static String getDefaultCityCode() {
        return "";
    }
}

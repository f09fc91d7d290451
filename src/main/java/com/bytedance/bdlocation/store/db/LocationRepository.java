/*
 * Gives static entry points to the location, wifi and GNSS setting repositories, each forwarding
 * the caller's Context to that repository's getInstance, so callers reach all three stores through
 * one class.
 */
package com.bytedance.bdlocation.store.db;

import android.content.Context;

import com.bytedance.bdlocation.store.db.repository.GnssSettingRepository;
import com.bytedance.bdlocation.store.db.repository.LocationDataRepository;
import com.bytedance.bdlocation.store.db.repository.WifiRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LocationRepository {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LocationDataRepository getLocationRepo(Context context) {
        // PatchProxy is consulted first; when it reports isSupported its result is returned and
        // getInstance is not called. The two methods below keep the same order.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 96846);
        if (result.isSupported) {
            return (LocationDataRepository) result.result;
        }
        return LocationDataRepository.getInstance(context);
    }

    public static WifiRepository getWifiRepo(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 96847);
        if (result.isSupported) {
            return (WifiRepository) result.result;
        }
        return WifiRepository.getInstance(context);
    }

    public static GnssSettingRepository getGnssSettingRepo(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 96848);
        if (result.isSupported) {
            return (GnssSettingRepository) result.result;
        }
        return GnssSettingRepository.getInstance(context);
    }

}

/*
 * Collects the device's current and nearby Wi-Fi access points and the cell base station, and
 * turns them into model records for location requests. getWifiInfoByDetail is the main path: it
 * reads the connected network through getConnectWifiInfo, reads a de-duplicated scan list through
 * getWifiList, then merges, sorts and trims them to the configured count. Every SSID and BSSID
 * read goes through the two privacy-checked accessors, which throw until
 * PrivacyPolicyHelper.agreed is set. isMatched compares two such lists by shared MAC addresses.
 * Each public method first offers its call to PatchProxy and returns the patched result when one
 * is supplied.
 */
package com.bytedance.bdlocation.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.bdlocation.Util;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.log.Logger;
import com.bytedance.bdlocation.netwok.model.BaseStation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.patch6.PrivacyPolicyHelper;
import app.patch6.PatchHolder;
import live.util2.LiveUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class TTWifiUtils {
  // Robust hot-fix hook
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Returns the connected Wi-Fi info only when the active network is Wi-Fi, the Wi-Fi network
   * state is CONNECTED, and a non-null SSID can be read; otherwise null. Any Throwable, including
   * the privacy-check exception, is logged and turns into null.
   */
  public static WifiInfo getConnectWifiInfo(Context ctx) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 96984);
    if (proxyResult.isSupported) {
      return (WifiInfo) proxyResult.result;
    }
    if (ctx != null) {
      if (isWifi(ctx)) {
        try {
          WifiManager wifiManager =
              (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
          WifiInfo wifiInfo =
              LocationInfoCollector.getConnectionInfo((android.content.Context) ctx,
                  (WifiManager) wifiManager);
          final ConnectivityManager connectivityManager =
              (ConnectivityManager) ctx.getApplicationContext()
                  .getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
          if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            if (wifiInfo != null && getSsidWithPrivacyCheck(wifiInfo) != null) {
              return wifiInfo;
            }
          }
        } catch (Throwable e) {
          Logger.e("", e);
        }
      }
    }
    return null;
  }

  /**
   * Builds up to BDLocationConfig.getWifiNum() records: the connected access point marked
   * isCurrent = 1, then scanned ones marked 0. Returns null when Wi-Fi upload is disabled.
   */
  @SuppressWarnings("unchecked")
  public static List<com.bytedance.bdlocation.netwok.model.WifiInfo> getWifiInfoByDetail(Context ctx) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 96986);
    if (proxyResult.isSupported) {
      return (List<com.bytedance.bdlocation.netwok.model.WifiInfo>) proxyResult.result;
    }

    if (!BDLocationConfig.isUploadWIFI()) {
      return null;
    }
    List<ScanResult> listScanResult = getWifiList(ctx);
    WifiInfo connectInfo = getConnectWifiInfo(ctx);

    List<com.bytedance.bdlocation.netwok.model.WifiInfo> result = new ArrayList<>();
    String connectKey = null;
    // isValidWifiInfo returns false for a null connectInfo before reading any BSSID. If the policy
    // has not been agreed, getConnectWifiInfo has already returned null, so no exception reaches
    // this point.
    if (isValidWifiInfo(connectInfo)) {
      com.bytedance.bdlocation.netwok.model.WifiInfo connectWifiInfo =
          new com.bytedance.bdlocation.netwok.model.WifiInfo();
      String ssid = getSsidWithPrivacyCheck(connectInfo);
      // The SSID is changed only when it is wrapped in double quotes, so a name without the quotes
      // is kept as it is.
      if (!TextUtils.isEmpty(ssid) && ssid.matches("\".*\"")) {
        ssid = LiveUtils.substringTrimmed(ssid, 1, 1);
      }
      connectKey = getBssidWithPrivacyCheck(connectInfo);
      connectWifiInfo.wifiName = ssid;
      connectWifiInfo.wifiMac = connectKey;
      connectWifiInfo.rssi = connectInfo.getRssi();
      connectWifiInfo.isCurrent = 1;
      connectWifiInfo.timeStamp = Util.getCurrentTimeSeconds();
      result.add(connectWifiInfo);
    }
    int validSize = 0;
    if (listScanResult != null && !listScanResult.isEmpty()) {
      for (int i = 0; i < listScanResult.size(); i++) {
        ScanResult sr = listScanResult.get(i);
        if (sr != null) {
          if (!TextUtils.isEmpty(sr.SSID) && !TextUtils.isEmpty(sr.BSSID)) {
            // Skips the scan entry for the connected BSSID so it is not listed twice. When
            // connectKey is null, equalsIgnoreCase returns false and nothing is skipped.
            if (sr.BSSID.equalsIgnoreCase(connectKey)) {
              // 不添加connect
              continue;
            }
            com.bytedance.bdlocation.netwok.model.WifiInfo info =
                new com.bytedance.bdlocation.netwok.model.WifiInfo();
            info.wifiName = sr.SSID;
            info.wifiMac = sr.BSSID;
            info.rssi = sr.level;
            info.isCurrent = 0;
            // ScanResult.timestamp counts microseconds since boot. Adding the wall-clock time of
            // boot gives epoch seconds: for example, 5,000,000,000 µs becomes 5,000,000 ms, plus a
            // bootTime of 1,700,000,000,000 ms, divided by 1000, gives 1,700,005,000.
            long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            info.timeStamp = (sr.timestamp / 1000L + bootTime) / 1000L;
            result.add(info);
          }
        }
      }
      // Sorting uses the model's own ordering and includes the connected entry. When there is no
      // scan list, the connected entry keeps its first place.
      Collections.sort(result);
    }
    validSize = result.size();

    // Caps the list by its size. For example, 12 records with a limit of 10 return the first 10,
    // and 3 records return all 3.
    return result.subList(0, validSize > BDLocationConfig.getWifiNum() ? BDLocationConfig.getWifiNum() : validSize);
  }


  /**
   * Filters the raw scan results, dropping entries with an empty SSID or an "[IBSS]" (ad-hoc)
   * capability. For each SSID-and-capabilities pair, only the first entry is kept. Returns null
   * when the context or the WifiManager is null.
   */
  @SuppressWarnings("unchecked")
  public static List<ScanResult> getWifiList(Context ctx) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 96983);
    if (proxyResult.isSupported) {
      return (List<ScanResult>) proxyResult.result;
    }
    if (ctx != null) {
      List<ScanResult> mWifiList = new ArrayList<>();
      WifiManager wifiManager =
          (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      if (wifiManager != null) {
        List<ScanResult> wifiList = LocationInfoCollector.getScanResults((android.content.Context) ctx,
            (WifiManager) wifiManager);
        for (final ScanResult result : wifiList) {
          {
            if (result.SSID == null || result.SSID.length() == 0 || result.capabilities
                .contains("[IBSS]")) {
              continue;
            }
          }
          // A linear search over the kept entries makes de-duplication quadratic in the number of
          // scan results. Two entries with the same SSID but different BSSIDs still count as
          // duplicates.
          boolean found = false;
          for (final ScanResult item : mWifiList) {
            {
              if (item.SSID.equals(result.SSID) && item.capabilities.equals(result.capabilities)) {
                found = true;
                break;
              }
            }
          }
          if (!found) {
            mWifiList.add(result);
          }
        }
        return mWifiList;
      }
    }
    return null;
  }

  /**
   * Valid means the BSSID has six colon-separated two-character groups and is not the one fixed
   * address rejected below. This reads the BSSID, so it throws if the privacy policy is not
   * agreed.
   */
  public static boolean isValidWifiInfo(WifiInfo wifiInfo) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{wifiInfo}, null, changeQuickRedirect, true, 96985);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    if (wifiInfo == null) {
      return false;
    }
    String bssid = getBssidWithPrivacyCheck(wifiInfo);
    if (bssid.matches("^[0-9|A-Z|a-z]{2}(:[0-9|A-Z|a-z]{2}){5}$")) {
      if (TextUtils.equals(bssid, "02:00:00:00:00:00")) {
        return false;
      }
    } else {
      return false;
    }
    return true;
  }

  /**
   * Checks only the active network: it must exist, be available and be of Wi-Fi type. Any
   * exception gives false.
   */
  public static boolean isWifi(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 96981);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    try {
      ConnectivityManager cm =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo ni = cm.getActiveNetworkInfo();
      if (ni == null || !ni.isAvailable()) {
        return false;
      }
      return ConnectivityManager.TYPE_WIFI == ni.getType();
    } catch (Exception ignored) {

    }
    return false;
  }

  /**
   * Returns true once the share of list1 entries whose wifiMac also appears in list2 reaches
   * threshold. Null or empty lists give false.
   */
  public static boolean isMatched(List<com.bytedance.bdlocation.netwok.model.WifiInfo> list1,
      List<com.bytedance.bdlocation.netwok.model.WifiInfo> list2, double threshold) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list1, list2, new Double(threshold)}, null,
        changeQuickRedirect, true, 96982);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    //相同wifi占比达到阈值，就可以复用
    if (list1 == null || list1.isEmpty()
        || list2 == null || list2.isEmpty()) {
      return false;
    }
    // A set of list2's MACs makes each lookup constant-time. Duplicate MACs in list1 are each
    // counted.
    Set<String> s1 = new HashSet<>(list2.size());
    for (int i = 0, size = list2.size(); i < size; i++) {
      s1.add(list2.get(i).wifiMac);
    }
    int m = 0;
    int validSize = list1.size();
    for (int i = 0; i < validSize; i++) {
      if (s1.contains(list1.get(i).wifiMac)) {
        m++;
        // Returns as soon as the ratio reaches the threshold. For example, with 4 entries and a
        // threshold of 0.5, the second hit gives 2/4 = 0.5, which returns true. With no hits the
        // method returns false, even for a threshold of 0.
        if (1.0 * m / validSize >= threshold) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Annotated as a proxy for WifiInfo.getSSID. Its patch hook uses PatchHolder and passes wifiInfo
   * as the instance rather than as an argument.
   */
  @Proxy("getSSID")
  @TargetClass("android.net.wifi.WifiInfo")
  public static String getSsidWithPrivacyCheck(WifiInfo  wifiInfo) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], wifiInfo, PatchHolder.changeQuickRedirect, false, 138073);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    // Throws IllegalArgumentException instead of returning a value while the privacy policy is not
    // agreed. Callers must catch it or check the flag first.
    if (!PrivacyPolicyHelper.agreed) {
      throw new IllegalArgumentException("getSSID Privacy policy has not been agreed!");
    }
    return wifiInfo.getSSID();
  }

  /**
   * Same privacy gate as the SSID accessor, but for the BSSID. It throws IllegalArgumentException
   * while PrivacyPolicyHelper.agreed is false.
   */
  @Proxy("getBSSID")
  @TargetClass("android.net.wifi.WifiInfo")
  public static String getBssidWithPrivacyCheck(WifiInfo  wifiInfo) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], wifiInfo, PatchHolder.changeQuickRedirect, false, 138059);
    if (proxyResult.isSupported) {
      return (String) proxyResult.result;
    }
    if (!PrivacyPolicyHelper.agreed) {
      throw new IllegalArgumentException("getBSSID Privacy policy has not been agreed!");
    }
    return wifiInfo.getBSSID();
  }

  /**
   * Returns null when base-site upload is disabled or when BaseStationHelper throws; the exception
   * is logged.
   */
  public static BaseStation getBaseStation(Context context) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 96987);
    if (proxyResult.isSupported) {
      return (BaseStation) proxyResult.result;
    }
    BaseStation baseStation = null;
    try {
      if (BDLocationConfig.isUploadBaseSite()) {
        baseStation = new BaseStationHelper(context).getBaseStation();
      }
    } catch (Exception e) {
      Logger.e("get base station error", e);
    }
    return baseStation;
  }
}

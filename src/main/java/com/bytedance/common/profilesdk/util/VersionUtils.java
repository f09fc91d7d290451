/*
 * Reports which Android release the device runs by comparing Build.VERSION.SDK_INT with exact API
 * levels: N covers 24 and 25, O covers 26 and 27, P is 28, Q is 29 and R is 30. The combined
 * checks OR these single checks, and the support methods map profile and image features to ranges
 * of releases. Every check is an exact match, so on API levels below 24 or above 30 each method
 * returns false unless PatchProxy supplies a result. Methods that call PatchProxy return its
 * result instead when it reports the call as supported.
 */
package com.bytedance.common.profilesdk.util;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VersionUtils {

  /**
   * Literal API level of Android 11 (R), used by isR in place of a named constant.
   */
  public static final int BUILD_VERSION_CODE_R = 30;
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * True on API 24 or 25 only.
   */
  public static boolean isN() {
    return Build.VERSION.SDK_INT == Build.VERSION_CODES.N
        || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
  }

  public static boolean isNO() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 98000);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return isN() || isO();
  }

  public static boolean isNOP() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97999);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return isN() || isO() || isP();
  }

  /**
   * Example: on API 29 isN, isO and isP are false and isQ is true, so this returns true; on API 30
   * it returns false.
   */
  public static boolean isNOPQ() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 98003);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return isN() || isO() || isP() || isQ();
  }

  /**
   * Widest range in this class: true for API 24 to 30 inclusive.
   */
  public static boolean isNOPQR() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 98004);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return isN() || isO() || isP() || isQ() || isR();
  }

  public static boolean isO() {
    return Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
        Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1;
  }

  public static boolean isOP() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97993);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return isO() || isP();
  }

  public static boolean isOPQ() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97998);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return isO() || isP() || isQ();
  }

  /**
   * True for API 26 to 30 inclusive.
   */
  public static boolean isOPQR() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97997);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return isO() || isP() || isQ() || isR();
  }


  public static boolean isP() {
    return Build.VERSION.SDK_INT == Build.VERSION_CODES.P;
  }

  /**
   * True for API 28 to 30 inclusive.
   */
  public static boolean isPQR() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 98001);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return isP() || isQ() || isR();
  }

  public static boolean isQ() {
    return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
  }

  /**
   * True on API 29 or 30 only.
   */
  public static boolean isQR() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97994);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return isQ() || isR();
  }

  public static boolean isR() {
    return Build.VERSION.SDK_INT == BUILD_VERSION_CODE_R;
  }

  /**
   * Dex2oat support spans N through Q (API 24 to 29); R is excluded.
   */
  public static boolean supportDex2oat() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97995);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
      return isNOPQ();
  }

  /**
   * Secondary profiles span O through R (API 26 to 30).
   */
  public static boolean supportSecondaryProfile() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97996);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return isOPQR();
  }

  /**
   * Only API 26 counts here; API 27 (O_MR1) returns false, unlike isO.
   */
  public static boolean supportLegacySecondaryProfile() {
    return Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
  }

  /**
   * Same range as supportSecondaryProfile: API 26 to 30.
   */
  public static boolean supportProfman() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97992);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return isOPQR();
  }

  /**
   * True for API 24 to 30, the same range that supportMakeImage uses.
   */
  public static boolean supportVersion() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 98002);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return isNOPQR();
  }

  public static boolean supportMakeImage() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 98005);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return isNOPQR();
  }
}

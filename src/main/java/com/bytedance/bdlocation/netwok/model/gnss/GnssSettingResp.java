/*
 * Holds GNSS settings that Gson fills from a JSON response, one public field per key named in its
 * @SerializedName annotation, and turns them into one readable string.
 */
package com.bytedance.bdlocation.netwok.model.gnss;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GnssSettingResp {
  /**
   * Starts null; toString hands it to PatchProxy.proxy, which decides whether a patch answers the
   * call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * When a key is missing from the JSON, its field keeps the Java default: false, null or 0.
   */
  @SerializedName("gnss_switch")
  public boolean gnssSwitch;
  @SerializedName("general_models")
  public String generalModels;
  @SerializedName("collect_frequency")
  public int collFreq;
  @SerializedName("collect_time")
  public long collTime;
  @SerializedName("is_work")
  public boolean isWork;
  @SerializedName("index_evaluate_times_day")
  public int indexEvaluateTimesDay;
  @SerializedName("index_evaluate_interval")
  public long indexEvaluateInterval;

  @Override
  public String toString() {
    // Robust hot-patch hook: a loaded patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96668);
    // On a supported patch, its result is cast and returned, and the built-in format below is
    // skipped.
    if (result.isSupported) {
      return (String) result.result;
    }
    // Only generalModels is quoted, so a null value prints as generalModels='null'.
    return "GnssSettingResp{" +
        "gnssSwitch=" + gnssSwitch +
        ", generalModels='" + generalModels + '\'' +
        ", collFreq=" + collFreq +
        ", collTime=" + collTime +
        ", isWork=" + isWork +
        ", indexEvaluateTimesDay=" + indexEvaluateTimesDay +
        ", indexEvaluateInterval=" + indexEvaluateInterval +
        '}';
  }
}

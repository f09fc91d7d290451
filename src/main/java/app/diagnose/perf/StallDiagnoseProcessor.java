/*
 * Decides whether the UI is stalling from the performance maps in engine.basicDataList and, if so,
 * appends a P2 UI-stall entry to diagnoseResult.monitorInfo. It runs only after
 * DiagnoseDataManager is initialised and when uiStallDiagnosis is enabled in the engine config. A
 * report needs enough samples whose has_stall is "1" and a high enough average stall_ui_rate. The
 * fps and rate strings past their thresholds are kept as '#'-joined lists in
 * assistant_performance_info.
 */
package app.diagnose.perf;

import android.text.TextUtils;

import com.bytedance.android.livesdk.diagnose.DiagnoseResult;

import app.logging.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 处理ui_stall_rate
 * 如果 has_stall 次数 >= threshold, 且 ui_stall_rate avg >= 阈值 则判定出现ui卡顿， 卡顿level为P2
 *
 * */
public class StallDiagnoseProcessor implements DiagnoseProcessor {

  @Override
  public DiagnoseResult process(DiagnoseEngine engine, DiagnoseResult diagnoseResult) {
    try {
      if (!DiagnoseDataManager.getInstance().inited){
        return diagnoseResult;
      }
      if(engine.config==null || engine.config.uiStallDiagnosis==null|| !engine.config.uiStallDiagnosis.enabled){
        return diagnoseResult;
      }
      boolean shouldReport = false;
      StringBuilder fpsListStr = new StringBuilder();
      StringBuilder stallUiListStr = new StringBuilder();
      int stall_count = 0;
      double stall_count_avg = 0;
      //数据会上报不正确的数据，把异常数据重置
      final double UI_STALL_UP_THRESHOLD = 1.0;
      // Together with the upper bound, valid rates lie in the closed range 0 to 1.
      final double UI_STALL_DOWN_THRESHOLD = 0;
      if (!engine.basicDataList.isEmpty()) {
        double sum_stall = 0;
        int len = engine.basicDataList.size();
        for (int i = 0; i < len; i++) {
          JSONObject logJson = engine.basicDataList.get(i);
          Map<String, String> diagnoseData = new HashMap<>();
          if (logJson.opt("diagnoseDataBasicPerformance") instanceof Map) { //diagnoseData以键值对的形式存在diagnoseDataBasicPerformance
            diagnoseData = (Map<String, String>) logJson.opt("diagnoseDataBasicPerformance");
            // Only the exact string "1" counts as a stall.
            if(TextUtils.equals("1",diagnoseData.get("has_stall"))){
              stall_count++;
            }

            String ui_stall_rate_str = diagnoseData.get("stall_ui_rate");
            if (!TextUtils.isEmpty(ui_stall_rate_str)) {
              double ui_stall_rate = Double.parseDouble(ui_stall_rate_str);
              // An out-of-range rate is averaged as 0 but is still compared below, so it is never
              // listed when uiStallRate is positive.
              if (ui_stall_rate < UI_STALL_DOWN_THRESHOLD || ui_stall_rate > UI_STALL_UP_THRESHOLD) {
                ui_stall_rate = 0;
              }
              sum_stall += ui_stall_rate;
              if (ui_stall_rate >= engine.config.uiStallDiagnosis.uiStallRate) {
                // The original string is listed, not the reset value.
                stallUiListStr.append(ui_stall_rate_str);
                stallUiListStr.append("#");
              }
            }
            String fps_str = diagnoseData.get("fps");
            if (!TextUtils.isEmpty(fps_str)) {
              double fps = Double.parseDouble(fps_str);
              if (fps >= engine.config.uiStallDiagnosis.fps) {
                fpsListStr.append(fps_str);
                fpsListStr.append("#");
              }
            }
          }
        }
        // len counts every entry, including non-map ones and ones without a rate. Worked example:
        // rates "0.5", "1.5" and a missing rate give (0.5 + 0 + 0) / 3, about 0.167.
        double stall_ui_rate_avg = sum_stall / len;
        // Both limits are inclusive, unlike the strict comparisons in the stream check.
        shouldReport = stall_count >= engine.config.uiStallDiagnosis.hasStallCount && stall_ui_rate_avg >= engine.config.uiStallDiagnosis.uiStallRate;
      }
      diagnoseResult.monitorInfo.put("cp_ui_has_stall_count", stall_count);
      diagnoseResult.monitorInfo.put("cp_ui_stall_count_avg", stall_count_avg);

      // As in the stream check, the new entry is appended to a diagnose_type array that must
      // already be in monitorInfo.
      if (shouldReport) {
        JSONArray preDiagnoseType = diagnoseResult.monitorInfo.optJSONArray("diagnose_type");
        JSONObject diagnoseType = new JSONObject();
        diagnoseType.put("diagnose_type", "UI卡顿");
        diagnoseType.put("diagnose_level", "P2");
        preDiagnoseType.put(diagnoseType);

        JSONObject assistant_performance_info = diagnoseResult.monitorInfo.optJSONObject("assistant_performance_info");
        if (assistant_performance_info == null) {
          assistant_performance_info = new JSONObject();
        }
        assistant_performance_info.put("fps_over_list", fpsListStr.toString());
        assistant_performance_info.put("ui_stall_rate_over_list", stallUiListStr.toString());
        diagnoseResult.monitorInfo.put("assistant_performance_info", assistant_performance_info);
      }
    } catch (Exception e) {
      // A non-numeric rate or fps string makes parseDouble throw here, and nothing from this check
      // is written to monitorInfo.
      LogUtils.errorThrowable("DiagnoseIDiagnoseProcessor", e);
    }

    return diagnoseResult;
  }
}

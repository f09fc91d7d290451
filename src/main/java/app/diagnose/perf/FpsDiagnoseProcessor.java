/*
 * Decides whether the live stream is stalling and, if so, appends a P2 stream-stall entry to the
 * diagnose_type array in diagnoseResult.monitorInfo. It runs only after DiagnoseDataManager is
 * initialised and when the engine's streamStallDiagnosis config is enabled. On the anchor side it
 * averages preview_fps and avg_fps from engine.queueOneList. On the other side it counts stall
 * events in engine.queueTwoList and averages fps and stall_video_rate from the performance maps in
 * engine.basicDataList. The counts and averages are written to monitorInfo either way, but the
 * '#'-joined lists of values past a threshold are written only when a stall is reported.
 */
package app.diagnose.perf;

import android.text.TextUtils;

import com.bytedance.android.livesdk.diagnose.DiagnoseResult;

import app.logging.LogUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  主播端：如果 fps avrg小于阈值，且fps低于阈值的event个数 > 0，则判定出现流卡顿
 *  非主播端：如果出现卡顿事件，且 stall_video_rate avrg大于阈值，则判定出现流卡顿
 *  卡顿level为P2
 */
public class FpsDiagnoseProcessor implements DiagnoseProcessor {

  @Override
  public DiagnoseResult process(DiagnoseEngine engine, DiagnoseResult diagnoseResult) {
    try {
      // Returning the result unchanged lets the caller go on to other processors when diagnose
      // data is not ready yet.
      if (!DiagnoseDataManager.getInstance().inited){
        return diagnoseResult;
      }
      if(engine.config==null||engine.config.streamStallDiagnosis == null||!engine.config.streamStallDiagnosis.enabled){
        return diagnoseResult;
      }
      boolean shouldReport = false;
      StringBuilder fpsListStr = new StringBuilder();
      StringBuilder realFpsListStr = new StringBuilder();
      int fpsCount = 0;
      int realFpsCount = 0;
      double realFpsAvg = 0;
      double previewFpsAvg = 0;
      int stallCount = 0;
      double renderStallAvg = 0;
      double stallRateAvg = 0;
      // The role picks both the data source and the rule: anchors are judged on fps, other clients
      // on stall events plus stall rate.
      if(DiagnoseDataManager.getInstance().isAnchor){
        if (!engine.queueOneList.isEmpty()) {
          for (int i = 0; i < engine.queueOneList.size(); i++) {
            JSONObject logJson = engine.queueOneList.get(i);
            // Skipped entries still count in the list size used as the divisor below, so they pull
            // the averages down.
            if (logJson == null || logJson.length() <= 0) {
              continue;
            }
            // A missing preview_fps counts as 0, so it is counted below the threshold and lowers
            // the average, while a missing avg_fps below defaults to 60.
            double preview_fps = logJson.optDouble("preview_fps", 0);
            previewFpsAvg += preview_fps;
            if (preview_fps < engine.config.streamStallDiagnosis.previewFps) {
              fpsCount++;
              fpsListStr.append(preview_fps);
              fpsListStr.append("#");
            }

            double avg_fps = logJson.optDouble("avg_fps", 60.0);
            realFpsAvg += avg_fps;
            if (avg_fps < engine.config.streamStallDiagnosis.realFps) {
              realFpsCount++;
              realFpsListStr.append(avg_fps);
              realFpsListStr.append("#");
            }
          }
          // Worked example: preview_fps values 20 and 30 with a threshold of 25 give fpsCount 1
          // but an average of 25, which is not below 25, so no stall is reported.
          if (!engine.queueOneList.isEmpty()) {
            previewFpsAvg = previewFpsAvg / engine.queueOneList.size();
            realFpsAvg = realFpsAvg / engine.queueOneList.size();
          }
        } else {
          // 无数据时默认 60fps
          realFpsAvg = 60.0;
        }
        // Both conditions are needed: one low sample alone does not trigger a report if the
        // average stays at or above the threshold.
        if (previewFpsAvg < engine.config.streamStallDiagnosis.previewFps && fpsCount > 0) {
          shouldReport = true;
        }

        diagnoseResult.monitorInfo.put("cs_preview_fps_count", fpsCount);
        diagnoseResult.monitorInfo.put("cs_preview_fps_avg", previewFpsAvg);
        diagnoseResult.monitorInfo.put("cs_real_fps_count", realFpsCount);
        diagnoseResult.monitorInfo.put("cs_real_fps_avg", realFpsAvg);
      }else{
        if (!engine.queueTwoList.isEmpty()) {
          for (int i = 0; i < engine.queueTwoList.size(); i++) {
            JSONObject logJson = engine.queueTwoList.get(i);
            if (logJson == null || logJson.length() <= 0) {
              continue;
            }
            String eventType = logJson.optString("event_key");
            // Every render_stall, demux_stall and stall event adds to stallCount; only
            // render_stall also adds to renderStallAvg, which stays a plain count.
            if(TextUtils.equals(eventType,"render_stall")){
              stallCount++;
              renderStallAvg += 1;
            } else if(TextUtils.equals(eventType,"demux_stall") || TextUtils.equals(eventType,"stall")){
              stallCount++;
            }
          }
        }

        if (!engine.basicDataList.isEmpty()) {
          for (int i = 0; i < engine.basicDataList.size(); i++) {
            JSONObject logJson = engine.basicDataList.get(i);
            // Only map values are read. Non-map entries still count in the divisor below. A
            // non-numeric string makes parseDouble throw, which ends the whole check in the catch
            // block.
            if (logJson.opt("diagnoseDataBasicPerformance") instanceof Map) {
              Map<String, String> diagnoseData = (Map<String, String>) logJson.opt("diagnoseDataBasicPerformance");

              String previewFps2Str = diagnoseData.get("stream_preview_fps");
              double previewFps2 = TextUtils.isEmpty(previewFps2Str)? 0 : Double.parseDouble(previewFps2Str);
              // A missing or non-positive preview fps is replaced by the threshold itself, so it
              // is neither counted as low nor lowers the average.
              if (previewFps2<=0){
                previewFps2 = engine.config.streamStallDiagnosis.previewFps;
              }
              previewFpsAvg += previewFps2;
              if (previewFps2 < engine.config.streamStallDiagnosis.previewFps) {
                fpsCount++;
                fpsListStr.append(previewFps2);
                fpsListStr.append("#");
              }

              String realFps2Str = diagnoseData.get("stream_real_fps");
              // Unlike preview fps, a missing real fps stays 0 and is compared and averaged as 0.
              double realFps2 = TextUtils.isEmpty(realFps2Str)? 0:Double.parseDouble(realFps2Str);
              realFpsAvg += realFps2;
              if (realFps2 < engine.config.streamStallDiagnosis.realFps) {
                realFpsCount++;
                realFpsListStr.append(realFps2);
                realFpsListStr.append("#");
              }

              String stallRate = diagnoseData.get("stall_video_rate");
              double renderStall2 = TextUtils.isEmpty(stallRate)? 0: Double.parseDouble(stallRate);
              stallRateAvg += renderStall2;
              if (renderStall2 > engine.config.streamStallDiagnosis.renderStallRate) {
                realFpsListStr.append(realFps2);
                realFpsListStr.append("#");
              }
            }
          }
          if (!engine.basicDataList.isEmpty()) {
            realFpsAvg = realFpsAvg / engine.basicDataList.size();
            previewFpsAvg = previewFpsAvg / engine.basicDataList.size();
            stallRateAvg = stallRateAvg / engine.basicDataList.size();
          }
        }

        // Stall events alone are not enough; the average stall_video_rate must also be above
        // renderStallRate.
        if(stallCount>0 && stallRateAvg>engine.config.streamStallDiagnosis.renderStallRate){
          shouldReport = true;
        }
        diagnoseResult.monitorInfo.put("cs_preview_fps_count", fpsCount);
        diagnoseResult.monitorInfo.put("cs_preview_fps_avg", previewFpsAvg);
        diagnoseResult.monitorInfo.put("cs_render_stall_count_avg", renderStallAvg);
        diagnoseResult.monitorInfo.put("cs_render_fps_count", realFpsCount);
        diagnoseResult.monitorInfo.put("cs_render_fps_avg", realFpsAvg);
      }

      if(shouldReport){
        // This expects an earlier step to have put a diagnose_type array in monitorInfo; the new
        // entry is appended to it, not replaced.
        JSONArray preDiagnoseType = diagnoseResult.monitorInfo.optJSONArray("diagnose_type");
        JSONObject diagnoseType = new JSONObject();
        diagnoseType.put("diagnose_type", "流卡顿");
        diagnoseType.put("diagnose_level", "P2");
        preDiagnoseType.put(diagnoseType);


        // An existing assistant_performance_info object is reused so keys written by other
        // processors are kept.
        JSONObject assistant_performance_info = diagnoseResult.monitorInfo.optJSONObject("assistant_performance_info");
        if (assistant_performance_info == null) {
          assistant_performance_info = new JSONObject();
        }
        assistant_performance_info.put("preview_fps_over_list", fpsListStr.toString());
        assistant_performance_info.put("real_fps_over_list", realFpsListStr.toString());
        assistant_performance_info.put("render_fps_over_list", "");
        assistant_performance_info.put("video_stall_rate_over_list", "");
        diagnoseResult.monitorInfo.put("assistant_performance_info", assistant_performance_info);
      }

    } catch (Exception e) {
      // Any JSON or parse error ends the check here, and the result is still returned with
      // whatever was already written.
      LogUtils.errorThrowable("DiagnoseIDiagnoseProcessor", e);
    }

    return diagnoseResult;

  }
}

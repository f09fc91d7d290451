/*
 * Decides whether the device shows a CPU or GPU load problem. It averages the per-sample cpu_rate
 * and gpu_usage readings and compares the averages with thresholds from the engine's
 * DiagnosisConfig, using the anchor thresholds when DiagnoseDataManager marks the user as anchor.
 * The over-threshold counts and the averages go into result.monitorInfo. When a problem is found,
 * the lists of over-threshold and rejected readings also go there, under
 * assistant_performance_info. DiagnoseEngine.addDiagnoseReason calls it with the basic samples
 * stored under performanceData.
 */
package app.diagnose.perf;

import android.text.TextUtils;

import com.bytedance.android.livesdk.diagnose.DiagnoseResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.config.DiagnosisConfig;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

/*
* 判断设备功耗异常,主要包括CPU使用率和GPU使用率
* */
public class PerformanceRule {
    /**
     * Passed to PatchProxy.proxy; when that reports isSupported, checkPerformance returns the
     * proxy's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean checkPerformance(DiagnoseEngine engine, Map<String, Object> diagnoseData, DiagnoseResult result) {
        boolean performanceIssuses = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{engine, diagnoseData, result}, this, changeQuickRedirect, false, 56927);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            DiagnosisConfig config = engine.config;

            // Without a config, or without a LinkedList under performanceData, nothing is written
            // and false is returned.
            if (config != null && (diagnoseData.get("performanceData") instanceof LinkedList)) {
                LinkedList<JSONObject> list = (LinkedList<JSONObject>) diagnoseData.get("performanceData");
                if (list != null && list.size() > 0) {
                    double cpuRate = 0.0d;
                    double gpuRate = 0.0d;
                    int gpuCount = 0;
                    int cpuCount = 0;
                    boolean isAnchor = DiagnoseDataManager.getInstance().isAnchor;
                    // Counts every sample, including those with no readings, so missing readings
                    // pull both averages down.
                    int count = list.size();
                    double cpuRateConfig = isAnchor ? config.cpuRateAnchor : config.cpuRate;
                    double gpuRateConfig = isAnchor ? config.gpuAnchor : config.gpu;
                    StringBuilder cpuRateOverListBuilder = new StringBuilder();
                    StringBuilder cpuRateErrorListBuilder = new StringBuilder();
                    StringBuilder gpuErrorListBuilder = new StringBuilder();
                    StringBuilder gpuOverListBuilder = new StringBuilder();
                    Iterator<JSONObject> it = list.iterator();
                    while (it.hasNext()) {
                        JSONObject json = it.next();
                        if (json.opt("diagnoseDataBasicPerformance") instanceof Map) {
                            Map<String, String> dataMap = (Map<String, String>) json.opt("diagnoseDataBasicPerformance");
                            if (!dataMap.isEmpty()) {
                                if (!TextUtils.isEmpty(dataMap.get("cpu_rate"))) {
                                    // A non-numeric value throws NumberFormatException; the catch
                                    // prints it and the method returns false without writing to
                                    // monitorInfo.
                                    double tempCpuRate = Double.parseDouble(dataMap.get("cpu_rate"));
                                    // Rates must lie in (0, 1]; anything else is listed as an
                                    // error and counted as 0. Example: readings 0.5, 0.9, 1.2
                                    // against a threshold of 0.6 give a sum of 1.4 and an average
                                    // of about 0.467. That yields one over-count (0.9) and no CPU
                                    // issue.
                                    if (tempCpuRate <= 0.0d || tempCpuRate > 1.0d) {
                                        cpuRateErrorListBuilder.append(tempCpuRate);
                                        cpuRateErrorListBuilder.append("#");
                                        tempCpuRate = 0.0d;
                                    }
                                    cpuRate += tempCpuRate;
                                    if (tempCpuRate > cpuRateConfig) {
                                        cpuCount++;
                                        cpuRateOverListBuilder.append(tempCpuRate);
                                        cpuRateOverListBuilder.append("#");
                                    }
                                }
                                if (!TextUtils.isEmpty(dataMap.get("gpu_usage"))) {
                                    double tempGpuText = Double.parseDouble(dataMap.get("gpu_usage"));
                                    // GPU readings have only a lower bound; any positive value is
                                    // used as given.
                                    if (tempGpuText <= 0.0d) {
                                        gpuErrorListBuilder.append(tempGpuText);
                                        gpuErrorListBuilder.append("#");
                                        tempGpuText = 0.0d;
                                    }
                                    gpuRate += tempGpuText;
                                    if (tempGpuText > gpuRateConfig) {
                                        gpuCount++;
                                        gpuOverListBuilder.append(tempGpuText);
                                        gpuOverListBuilder.append("#");
                                    }
                                }
                            }
                        }
                    }
                    if (count > 0) {
                        cpuRate /= count;
                        gpuRate /= count;
                    }
                    // Only the averages decide the issue; the over counts are reported but do not
                    // trigger it.
                    if (!(cpuRate > cpuRateConfig) && !(gpuRate > gpuRateConfig)) {
                        performanceIssuses = false;
                    } else {
                        performanceIssuses = true;
                        // Reuses an existing object so any keys already stored under
                        // assistant_performance_info are kept.
                        JSONObject jsonObject = result.monitorInfo.optJSONObject("assistant_performance_info");
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                        }
                        jsonObject.put("cpu_rate_over_list", cpuRateOverListBuilder.toString());
                        jsonObject.put("cpu_rate_error_list", cpuRateErrorListBuilder.toString());
                        jsonObject.put("gpu_over_list", gpuOverListBuilder.toString());
                        jsonObject.put("gpu_error_list", gpuErrorListBuilder.toString());
                        result.monitorInfo.put("assistant_performance_info", jsonObject);
                        performanceIssuses = true;
                    }
                    // Written whether or not an issue was found.
                    result.monitorInfo.put("cp_cpu_rate_over_count", cpuCount);
                    result.monitorInfo.put("cp_cpu_rate_avg", cpuRate);
                    result.monitorInfo.put("cp_gpu_over_count", gpuCount);
                    result.monitorInfo.put("cp_gpu_usage_avg", gpuRate);
                    return performanceIssuses;
                }
            }
            performanceIssuses = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return performanceIssuses;
    }
}

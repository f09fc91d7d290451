/*
 * Flags poor network when the average net_quality across the engine's basic samples is below
 * config.netStatus, and records every sample at or below that threshold in
 * assistant_performance_info. Lower values count as worse, and a sample without net_quality counts
 * as 6.
 */
package app.diagnose.perf;

import com.bytedance.android.livesdk.diagnose.DiagnoseResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.config.DiagnosisConfig;

import java.util.Map;

import org.json.JSONObject;

/*
* 判断网络质量不佳
* */
public class NetworkQualityRule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean checkNetwork(DiagnoseEngine engine, Map<String, Object> diagnoseData, DiagnoseResult result) {
        boolean netIssues = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{engine, diagnoseData, result}, this, changeQuickRedirect, false, 56926);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            DiagnosisConfig config = engine.config;
            if (config != null && engine.basicDataList.size() > 0) {
                float netStatus = 0.0f;
                int count = 0;
                StringBuilder exceptionNetStatusBuilder = new StringBuilder();
                int size = engine.basicDataList.size();
                for (int i = 0; i < size; i++) {
                    JSONObject json = engine.basicDataList.get(i);
                    // net_quality is read from the sample's top level, not from its
                    // diagnoseDataBasicPerformance map.
                    int tempNetStatus = json.optInt("net_quality", 6);
                    netStatus += tempNetStatus;
                    if (tempNetStatus <= config.netStatus) {
                        exceptionNetStatusBuilder.append(tempNetStatus);
                        exceptionNetStatusBuilder.append("#");
                    }
                    count++;
                }
                // count equals the list size, which is positive here. Example: with threshold 4,
                // qualities 2, 4 and 6 average exactly 4, which is not below it, so no issue is
                // reported even though '2#4#' was collected.
                if (netStatus / count < config.netStatus) {
                    netIssues = true;
                    // Merges into an existing assistant_performance_info object so that fields
                    // from other rules stay.
                    JSONObject jsonObject = result.monitorInfo.optJSONObject("assistant_performance_info");
                    if (jsonObject == null) {
                        jsonObject = new JSONObject();
                    }
                    jsonObject.put("net_status_over_list", exceptionNetStatusBuilder.toString());
                    result.monitorInfo.put("assistant_performance_info", jsonObject);
                    netIssues = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return netIssues;
    }
}

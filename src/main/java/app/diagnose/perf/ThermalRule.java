/*
 * Adds a heat finding, as a diagnose_type entry with level P2, when any basic sample's thermal
 * reading exceeds the configured baseline. It runs only once the manager is marked inited and
 * hotDiagnosis is present and enabled; anchors use temperatureAnchor and everyone else uses
 * temperature.
 */
package app.diagnose.perf;

import android.text.TextUtils;

import com.bytedance.android.livesdk.diagnose.DiagnoseResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.config.DiagnosisConfig;
import app.logging.LogUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*
* 判断是否过热
* */
public class ThermalRule implements DiagnoseProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public DiagnoseResult process(DiagnoseEngine engine, DiagnoseResult result) {
        boolean isRuleMatching = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{engine, result}, this, changeQuickRedirect, false, 56943);
        if (proxyResult.isSupported) {
            return (DiagnoseResult) proxyResult.result;
        }
        try {
            // When any precondition fails, the result is returned untouched.
            if (DiagnoseDataManager.getInstance().inited) {
                DiagnosisConfig config = engine.config;
                if (config != null && config.hotDiagnosis != null && config.hotDiagnosis.enabled) {
                    double baseline = DiagnoseDataManager.getInstance().isAnchor ? config.hotDiagnosis.temperatureAnchor : config.hotDiagnosis.temperature;
                    boolean thermal = false;
                    if (!engine.basicDataList.isEmpty()) {
                        for (int i = 0; i < engine.basicDataList.size(); i++) {
                            JSONObject json = engine.basicDataList.get(i);
                            if (json.opt("diagnoseDataBasicPerformance") instanceof Map) {
                                Map<String, String> dataMap = (Map<String, String>) json.opt("diagnoseDataBasicPerformance");
                                // thermal holds JSON text whose value field is compared with the
                                // baseline; a missing value reads as NaN, which never compares
                                // greater, so such samples cannot trigger.
                                String thermalJson = dataMap.get("thermal");
                                if (!TextUtils.isEmpty(thermalJson)) {
                                    // Malformed JSON throws here and stops the scan; the exception
                                    // is logged and no finding is added.
                                    JSONObject thermalJsonObj = new JSONObject(thermalJson);
                                    double thermalTemp = thermalJsonObj.optDouble("value");
                                    // One sample over the baseline is enough: with baseline 40,
                                    // readings 38 and 42 set thermal.
                                    if (thermalTemp > baseline) {
                                        thermal = true;
                                    }
                                }
                            }
                        }
                    }
                    isRuleMatching = thermal;
                    if (isRuleMatching) {
                        // Expects DiagnoseTask to have put the array before processors run; if it
                        // is absent, the put on null throws and is logged.
                        JSONArray arr = result.monitorInfo.optJSONArray("diagnose_type");
                        JSONObject subJson = new JSONObject();
                        subJson.put("diagnose_type", "发热");
                        subJson.put("diagnose_level", "P2");
                        arr.put(subJson);
                    }
                }
            }
        } catch (Exception ex) {
            LogUtils.errorThrowable("DiagnoseIDiagnoseProcessor", ex);
        }
        return result;
    }
}

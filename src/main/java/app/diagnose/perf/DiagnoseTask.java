/*
 * Performs one diagnosis pass per Long it receives. After checking the stop flag, the running flag
 * and the configured role, it loads fresh samples and runs every registered processor. It then
 * sends one performance log event per diagnose_type entry the processors added, with running set
 * for the whole pass so overlapping ticks are skipped.
 */
package app.diagnose.perf;

import com.bytedance.android.livesdk.diagnose.DiagnoseResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.config.DiagnosisConfig;
import app.live.stats.EventTracker;
import app.logging.LogUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiagnoseTask implements Consumer<Long> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DiagnoseTask(DiagnoseController controller) {
    }

    @Override
    public void accept(Long aLong) {
        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 56944).isSupported || DiagnoseController.stopped) {
            return;
        }
        DiagnoseEngine engine = DiagnoseEngine.getInstance();
        if (PatchProxy.proxy(new Object[0], engine, DiagnoseEngine.changeQuickRedirect, false, 56933).isSupported || engine.running) {
            return;
        }
        DiagnosisConfig config = engine.config;
        boolean shouldDiagnose;
        // With no config nothing is diagnosed, and strategy values other than 1, 2 and 3 also give
        // false.
        if (config != null) {
            // 1: anchors only, 2: audience only, 3: everyone
            int targetRole = config.strategy;
            PatchProxyResult roleResult = PatchProxy.proxy(new Object[]{new Integer(targetRole)}, engine, DiagnoseEngine.changeQuickRedirect, false, 56939);
            if (roleResult.isSupported) {
                shouldDiagnose = (Boolean) roleResult.result;
            } else if (targetRole == 1) {
                shouldDiagnose = DiagnoseDataManager.getInstance().isAnchor;
            } else if (targetRole == 2) {
                shouldDiagnose = !DiagnoseDataManager.getInstance().isAnchor;
            } else {
                shouldDiagnose = targetRole == 3;
            }
        } else {
            shouldDiagnose = false;
        }
        if (!shouldDiagnose) {
            return;
        }
        // Cleared at the end whether or not the pass succeeds, because exceptions are caught
        // before that line.
        engine.running = true;
        DiagnoseResult result = new DiagnoseResult();
        try {
            // diagnoseDataSize is the minimum number of fresh basic samples; below it the pass
            // ends without logging.
            if (engine.loadDataIfReady(engine.config.diagnoseDataSize)) {
                // Processors append their findings to this array; ThermalRule assumes it exists.
                result.monitorInfo.put("diagnose_type", new JSONArray());
                for (Integer type : engine.processors.keySet()) {
                    DiagnoseProcessor processor = engine.processors.get(type);
                    if (processor != null) {
                        // Each processor gets the result the previous one returned.
                        result = processor.process(DiagnoseEngine.instance, result);
                    }
                }
                JSONArray diagnoseTypes = result.monitorInfo.optJSONArray("diagnose_type");
                if (diagnoseTypes != null && diagnoseTypes.length() > 0) {
                    engine.addDiagnoseReason(result);
                    // One map is built and reused: each event overwrites only diagnose_type and
                    // diagnose_level, so two findings yield two events that share every other
                    // field.
                    Map<String, String> params = engine.buildReportMap(result);
                    for (int i = 0; i < diagnoseTypes.length(); i++) {
                        JSONObject diagnoseType = (JSONObject) diagnoseTypes.get(i);
                        params.put("diagnose_type", diagnoseType.optString("diagnose_type"));
                        params.put("diagnose_level", diagnoseType.optString("diagnose_level"));
                        EventTracker.getInstance().sendLog("livesdk_performance_diagnose_base", params);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.errorThrowable("DiagnoseDiagnoseEngine", e);
        }
        engine.running = false;
    }
}

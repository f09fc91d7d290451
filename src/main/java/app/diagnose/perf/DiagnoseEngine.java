/*
 * Turns the samples held by DiagnoseDataManager into a diagnosis reason and a flat report map,
 * with one engine shared across the process. loadDataIfReady copies each manager queue into this
 * engine's own list under that queue's lock and drops entries older than the configured cache
 * duration; it stops early when too few basic samples remain. addDiagnoseReason runs the network
 * and performance rules over the basic samples and records a reason in result.monitorInfo.
 * buildReportMap flattens the basic samples, the PK samples and the monitorInfo entries into
 * string pairs. The copied lists persist between calls until the next load or reset.
 */
package app.diagnose.perf;

import android.text.TextUtils;

import com.bytedance.android.livesdk.diagnose.DiagnoseResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.config.DiagnosisConfig;
import app.logging.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DiagnoseEngine {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * engine.
     */
    public static volatile DiagnoseEngine instance;
    /**
     * May be null: expireOldData then falls back to 300 seconds, and buildReportMap throws at its
     * first step and returns an empty map.
     */
    public DiagnosisConfig config;
    public final LinkedList<JSONObject> basicDataList;
    public boolean running;
    public final LinkedList<JSONObject> queueOneList;
    public final LinkedList<JSONObject> queueTwoList;
    public final LinkedList<JSONObject> queueThreeList;
    /**
     * A ConcurrentHashMap, so registrations from several threads are allowed, but a null processor
     * throws NullPointerException.
     */
    public Map<Integer, DiagnoseProcessor> processors;

    public static DiagnoseEngine getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56942);
        if (proxyResult.isSupported) {
            return (DiagnoseEngine) proxyResult.result;
        }
        if (instance == null) {
            synchronized (DiagnoseEngine.class) {
                if (instance == null) {
                    instance = new DiagnoseEngine();
                }
            }
        }
        return instance;
    }

    public DiagnoseEngine() {
        this.basicDataList = new LinkedList<>();
        this.queueOneList = new LinkedList<>();
        this.queueTwoList = new LinkedList<>();
        this.queueThreeList = new LinkedList<>();
        this.running = false;
        this.processors = new ConcurrentHashMap();
        this.config = null;
    }

    /**
     * A later registration for the same type replaces the earlier processor.
     */
    public void registerProcessor(int type, DiagnoseProcessor processor) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), processor}, this, changeQuickRedirect, false, 56935).isSupported) {
            return;
        }
        this.processors.put(Integer.valueOf(type), processor);
    }

    /**
     * Returns false and leaves the other three lists untouched when fewer than threshold basic
     * samples remain after expiry. Each list is copied from the manager's queue while holding
     * that queue's lock.
     */
    public final boolean loadDataIfReady(int threshold) {
        boolean canProcess = true;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(threshold)}, this, changeQuickRedirect, false, 56937);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Rebuilt from scratch on each call so samples from an earlier load are not counted twice.
        if (!this.basicDataList.isEmpty()) {
            this.basicDataList.clear();
        }
        // The lock is held only while copying; expiry then runs on the copy, and the manager's
        // queue keeps its entries until addAndExpire ages them out by its own limit.
        synchronized (DiagnoseDataManager.getInstance().basicDataQueue) {
            this.basicDataList.addAll(DiagnoseDataManager.getInstance().basicDataQueue);
        }
        expireOldData(this.basicDataList);
        // A threshold of zero or less always passes. Example: threshold 3 with two fresh basic
        // samples returns false, and the other three lists keep whatever an earlier call loaded.
        if (this.basicDataList.size() >= threshold) {
            if (!this.queueOneList.isEmpty()) {
                this.queueOneList.clear();
            }
            synchronized (DiagnoseDataManager.getInstance().queueOne) {
                this.queueOneList.addAll(DiagnoseDataManager.getInstance().queueOne);
            }
            expireOldData(this.queueOneList);
            if (!this.queueTwoList.isEmpty()) {
                this.queueTwoList.clear();
            }
            synchronized (DiagnoseDataManager.getInstance().queueTwo) {
                this.queueTwoList.addAll(DiagnoseDataManager.getInstance().queueTwo);
            }
            expireOldData(this.queueTwoList);
            if (!this.queueThreeList.isEmpty()) {
                this.queueThreeList.clear();
            }
            synchronized (DiagnoseDataManager.getInstance().queueThree) {
                this.queueThreeList.addAll(DiagnoseDataManager.getInstance().queueThree);
            }
            expireOldData(this.queueThreeList);
        } else {
            canProcess = false;
        }
        return canProcess;
    }

    public Map<String, String> buildReportMap(DiagnoseResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 56934);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        HashMap<String, String> params = new HashMap<>();
        try {
            // With a null config this throws before anything is put, so the catch leaves params
            // empty.
            result.monitorInfo.put("diagnose_duration", this.config.diagnoseOnceDuration);
            StringBuilder anchorIdBuilder = new StringBuilder();
            StringBuilder roomIdBuilder = new StringBuilder();
            StringBuilder roomTypeBuilder = new StringBuilder();
            StringBuilder sceneBuilder = new StringBuilder();
            if (this.basicDataList.size() > 0) {
                Iterator<JSONObject> it = this.basicDataList.iterator();
                while (it.hasNext()) {
                    JSONObject json = it.next();
                    // A sample without a map under this key, or with an empty value for a field,
                    // is skipped for that field only, so the four lists need not line up. Each
                    // value gets a trailing #: room ids a and b give a#b#.
                    if (json.opt("diagnoseDataBasicPerformance") instanceof Map) {
                        Map<String, String> dataMap = (Map) json.opt("diagnoseDataBasicPerformance");
                        if (!dataMap.isEmpty()) {
                            if (!TextUtils.isEmpty(dataMap.get("anchor_id"))) {
                                anchorIdBuilder.append(dataMap.get("anchor_id"));
                                anchorIdBuilder.append("#");
                            }
                            if (!TextUtils.isEmpty(dataMap.get("room_id"))) {
                                roomIdBuilder.append(dataMap.get("room_id"));
                                roomIdBuilder.append("#");
                            }
                            if (!TextUtils.isEmpty(dataMap.get("room_type"))) {
                                roomTypeBuilder.append(dataMap.get("room_type"));
                                roomTypeBuilder.append("#");
                            }
                            if (!TextUtils.isEmpty(dataMap.get("scene"))) {
                                sceneBuilder.append(dataMap.get("scene"));
                                sceneBuilder.append("#");
                            }
                        }
                    }
                }
            }
            params.put("cb_anchor_id_list", anchorIdBuilder.toString());
            params.put("cb_room_id_list", roomIdBuilder.toString());
            // Fixed placeholders; a monitorInfo entry with the same key, copied below, replaces
            // them.
            params.put("cb_is_degraded", "-1");
            params.put("cb_degraded_list", "");
            params.put("cb_room_type_list", roomTypeBuilder.toString());
            boolean isAnchor = DiagnoseDataManager.getInstance().isAnchor;
            params.put("cb_is_anchor", isAnchor ? "1" : "0");
            params.put("cb_scene_list", sceneBuilder.toString());
            params.put("cp_battery_state_duration", "-1");
            params.put("cp_cpu_total_rate_avg", "-1");
            params.put("cp_low_power_mode_duration", "-1");
            params.put("cp_pss_total_count", "-1");
            params.put("cp_pss_total_avg", "-1");
            params.put("cp_gc_count", "-1");
            params.put("cp_java_pss_count", "-1");
            long pkDuration = 0;
            // Example: isPK values true, true, false, true, true, true give 15 for the first run
            // and 30 for the second, so 45; a lone PK sample adds nothing.
            if (this.queueThreeList.size() > 0) {
                // every PK sample that follows another PK sample adds 15; a non-PK sample breaks the run
                boolean firstFlag = true;
                Iterator<JSONObject> it2 = this.queueThreeList.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    JSONObject jsonObject = it2.next();
                    if (!jsonObject.optBoolean("isPK")) {
                        firstFlag = true;
                        continue;
                    }
                    if (firstFlag) {
                        firstFlag = false;
                    } else {
                        pkDuration += 15;
                    }
                }
            }
            params.put("ab_pk_duration", String.valueOf(pkDuration));
            params.put("ab_sing_duration", "");
            params.put("ab_guest_count", "");
            params.put("ab_audience_count", "");
            params.put("ab_small_to_big_gift_count", "");
            params.put("ab_video_gift_avg", "");
            params.put("ab_effect_gift_avg", "");
            params.put("ab_comment_num", "");
            params.put("ab_digg_avg", "");
            params.put("ab_sticker_list", "");
            params.put("ab_video_gift_duration", "");
            params.put("ab_effect_gift_duration", "");
            params.put("ab_diagnose_comment", "");
            // Copied after the placeholders so recorded values win. Entries such as
            // diagnose_reason and PerformanceRule's cp_ metrics show up only if they were written
            // before this call. Each value becomes text through String.valueOf.
            Iterator<String> keys = result.monitorInfo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, String.valueOf(result.monitorInfo.get(key)));
            }
            // Put again only when non-empty; an empty object keeps the text the loop above
            // produced.
            JSONObject jsonObject2 = result.monitorInfo.optJSONObject("assistant_performance_info");
            if (jsonObject2 != null && jsonObject2.length() > 0) {
                params.put("assistant_performance_info", jsonObject2.toString());
            }
        } catch (Exception ex) {
            LogUtils.errorThrowable("DiagnoseDiagnoseEngine", ex);
        }
        return params;
    }

    /**
     * Reads basicDataList as loadDataIfReady last filled it; with an empty list neither rule runs
     * and only the fallback label is recorded.
     */
    public void addDiagnoseReason(DiagnoseResult result) {
        boolean isIssues = false;
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 56940).isSupported) {
            return;
        }
        try {
            StringBuilder reason = new StringBuilder();
            if (!this.basicDataList.isEmpty()) {
                Map<String, Object> dataMap = new HashMap<>();
                // Both rules get the same map, holding the engine's own list under
                // performanceData.
                dataMap.put("performanceData", this.basicDataList);
                // The engine handed to both rules is the static instance field. Both rules run
                // even when the first finds an issue, so PerformanceRule still writes its metrics.
                boolean netIssues = new NetworkQualityRule().checkNetwork(instance, dataMap, result);
                if (netIssues) {
                    // The network label carries a trailing #, so with both issues the reason is
                    // the network label, #, then the performance label.
                    reason.append("网络异常#");
                }
                boolean performanceIssues = new PerformanceRule().checkPerformance(instance, dataMap, result);
                if (performanceIssues) {
                    reason.append("功耗异常");
                }
                isIssues = netIssues || performanceIssues;
            }
            // Reached when no rule fires, including when no basic samples were loaded.
            if (!isIssues) {
                reason.append("其他");
            }
            result.monitorInfo.put("diagnose_reason", reason.toString());
        } catch (Exception ex) {
            LogUtils.errorThrowable("DiagnoseDiagnoseEngine", ex);
        }
    }

    /**
     * Drops head entries older than the cache duration and stops at the first fresh or null entry,
     * so it relies on addTime order.
     */
    public void expireOldData(LinkedList<JSONObject> queue) {
        if (PatchProxy.proxy(new Object[]{queue}, this, changeQuickRedirect, false, 56936).isSupported) {
            return;
        }
        boolean stopExpire = false;
        try {
            long expireDuration;
            long currentTime = System.currentTimeMillis();
            // dataCacheDuration is read as seconds; a missing config or a value of zero or less
            // falls back to 300 s. Example: 60 gives a 60000 ms limit, so a head added 61000 ms
            // ago is removed.
            if (this.config != null && this.config.dataCacheDuration > 0) {
                expireDuration = this.config.dataCacheDuration;
            } else {
                expireDuration = 300;
            }
            while (!queue.isEmpty() && !stopExpire) {
                JSONObject json = queue.peek();
                if (json == null) {
                    stopExpire = true;
                } else if ((currentTime - json.optLong("addTime")) > (expireDuration * 1000)) {
                    queue.poll();
                } else {
                    stopExpire = true;
                }
            }
        } catch (Exception e) {
            LogUtils.errorThrowable("DiagnoseDiagnoseDiagnoseEngine", e);
        }
    }

    /** Drops the samples copied for a run and ends the run; the processors stay registered. */
    public void reset() {
        // The config is kept as well.
        this.running = false;
        this.basicDataList.clear();
        this.queueOneList.clear();
        this.queueTwoList.clear();
        this.queueThreeList.clear();
    }
}

/*
 * Keeps the current Tnc network configuration for one process. handleConfigChanged checks a pushed
 * JSON config against an axis string of region and source, then hands it to TncHostReplacer and
 * ConfigNotifier, parses it with parseConfig and stores it with its etag in both SharedPreferences
 * and TncStorage. loadLocalConfig rebuilds the same state from TncStorage, falling back to the
 * JSON from getDefaultConfigJson. parseConfig returns a TncConfig and also rebuilds the shared
 * host replacement map in TncHostReplacer. Each method except the constructor first offers its
 * arguments to PatchProxy and returns the proxy's result when it is supported.
 */
package net.elvilix;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.net.intercept.TncStorage;
import app.net.intercept.TncUtils;
import app.dns.cache.ConfigNotifier;
import app.net.base.frameworks.core.network.timing.host.replace.TncHostReplacer;
import app.net.base.frameworks.core.network.tnc.TncSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TncConfigHandler {
    public Context context;
    public boolean mainProcess;
    /**
     * Current parsed config. It starts with TncConfig defaults and is replaced only by a non-null
     * parseConfig result, or reset to defaults when handleConfigChanged catches an exception.
     */
    public TncConfig config;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * region and source are set from an accepted axis value in handleConfigChanged. They stay
     * unchanged when the axis is empty, region checking is off or the config is rejected.
     */
    public String region = "";
    public String sourceTag = "";
    public String source = "";

    public TncConfigHandler(Context context, boolean mainProcess) {
        this.context = context;
        this.mainProcess = mainProcess;
        config = new TncConfig();
    }

    public boolean handleConfigChanged(JSONObject jSONObject, TncSource.CacheType cacheType, String axisDisc, String axisValue, long currentTime) {
        boolean z = true;
        PatchProxyResult proxyRet = PatchProxy.proxy(new Object[]{jSONObject, cacheType, axisDisc, axisValue, new Long(currentTime)}, this, changeQuickRedirect,
                false, 120076);
        if (proxyRet.isSupported) {
            return ((Boolean) proxyRet.result).booleanValue();
        }
        Logger.d("TNCConfigHandler", "handleConfigChanged");
        // Only the main process takes pushed configs. Other processes return false and leave the
        // config and the stored values untouched.
        if (!this.mainProcess) {
            if (Logger.debug()) {
                Logger.d("TNCConfigHandler", "handleConfigChanged: no mainProc");
            }
            return false;
        }
        // z starts true, so a config is accepted when axisValue is empty or region checking is
        // disabled or skipped. Only the branches below can turn it false.
        PatchProxyResult acceptRet = PatchProxy.proxy(new Object[]{axisValue}, this, changeQuickRedirect, false, 120075);
        if (acceptRet.isSupported) {
            z = ((Boolean) acceptRet.result).booleanValue();
        } else if (!TextUtils.isEmpty(axisValue)) {
            TncSettings settings = TncSettings.getInstance();
            if (settings.enableRegionCheck && !settings.skipRegionCheck) {
                ArrayList<Pair<String, String>> tncAxis = new ArrayList<>();
                boolean parsed = false;
                PatchProxyResult parseRet = PatchProxy.proxy(new Object[]{axisValue, ";", "=", tncAxis}, null,
                        TncUtils.changeQuickRedirect, true, 120166);
                if (parseRet.isSupported) {
                    parsed = ((Boolean) parseRet.result).booleanValue();
                } else if (!TextUtils.isEmpty(axisValue) && !TextUtils.isEmpty(";") && !TextUtils.isEmpty("=")) {
                    // Collect the "key=value" pairs separated by ';'
                    String[] items = axisValue.split(";");
                    if (items != null) {
                        for (int i = 0; i < items.length; i++) {
                            if (!TextUtils.isEmpty(items[i])) {
                                // Items that do not split into exactly two non-empty parts are
                                // dropped. For example, "a=b=c" gives three parts and "a=" gives
                                // one, so neither is kept.
                                String[] pair = items[i].trim().split("=");
                                if (pair != null && pair.length == 2 && !TextUtils.isEmpty(pair[0])
                                        && !TextUtils.isEmpty(pair[1])) {
                                    tncAxis.add(new Pair<>(pair[0].trim(), pair[1].trim()));
                                }
                            }
                        }
                        parsed = tncAxis.size() != 0;
                    }
                }
                // Exactly three pairs are needed, and they are read by position: the first value
                // is the region, the second the source, and the third pair is the force flag. The
                // keys of the first two are not checked. Any other count, including an unparsable
                // string, rejects the config.
                if (parsed && tncAxis.size() == 3) {
                    String tncSource = (String) ((Pair) tncAxis.get(1)).second;
                    String tncRegion = (String) ((Pair) tncAxis.get(0)).second;
                    // Unless the third pair is exactly force_accept=true, the axis must match the
                    // user. For example, "r=sg;s=did;force_accept=false" with userSource did and
                    // userRegion sg is accepted, while userRegion us rejects it.
                    if (!((String) ((Pair) tncAxis.get(2)).first).equals("force_accept") || !((String) ((Pair) tncAxis.get(2)).second).equals("true")) {
                        String userSource = TncSettings.getInstance().userSource;
                        if (userSource.equals("did") || userSource.equals("uid")) {
                            if (!tncSource.equals(userSource) || !tncRegion.equals(TncSettings.getInstance().userRegion)) {
                                z = false;
                            }
                        } else {
                            // A user whose source is neither did nor uid still rejects configs
                            // scoped to did or uid, but accepts any other source in any region.
                            if (tncSource.equals("did") || tncSource.equals("uid")) {
                                z = false;
                            }
                        }
                        if (z) {
                            this.region = tncRegion;
                            this.source = tncSource;
                        }
                        Logger.d("TNCConfigHandler", "accept: " + z + " tnc source: " + tncSource + " tnc region: " + tncRegion + " user source: " + userSource + " user region: " + TncSettings.getInstance().userRegion);
                    } else {
                        this.region = tncRegion;
                        this.source = tncSource;
                    }
                } else {
                    z = false;
                }
            }
        }
        // A rejected config returns before any listener, parser or storage is touched.
        if (!z) {
            return false;
        }
        // Listeners get the raw JSON before parsing, so they are notified even if parseConfig
        // later returns null.
        TncHostReplacer.getInstance().handleConfigUpdate(jSONObject, cacheType.mValue, axisDisc, currentTime);
        ConfigNotifier.getInstance().notifyConfigChanged(jSONObject);
        TncConfig config;
        String strJSON = null;
        try {
            config = parseConfig(jSONObject);
            if (Logger.debug()) {
                Logger.d("TNCConfigHandler", "handleConfigChanged, newConfig: " + (config == null ? "null" : config.toString()));
            }
            if (config != null) {
                this.config = config;
                strJSON = jSONObject.toString();
            }
        } catch (Throwable ex) {
            // On an exception the in-memory config falls back to defaults, the stored string is
            // blanked, the etag is still recorded, and false is returned. The finally block runs
            // the storage step even if the reset throws.
            try {
                ex.printStackTrace();
                this.config = new TncConfig();
            } finally {
                SharedPreferences sharedPreferences3 = this.context.getSharedPreferences("melveren_tnc_config", 0);
                SharedPreferences.Editor editor3 = sharedPreferences3.edit();
                editor3.putString("tnc_config_str", "").apply();
                TncStorage.put(this.context, 4, "");
                if (!TextUtils.isEmpty(axisDisc)) {
                    editor3.putString("melveren_tnc_etag", axisDisc).apply();
                    TncStorage.put(this.context, 5, axisDisc);
                }
            }
            return false;
        }
        // A null parse keeps the previous in-memory config but blanks the stored string, so a
        // later loadLocalConfig falls back to the default JSON.
        if (config == null) {
            SharedPreferences sharedPreferences2 = this.context.getSharedPreferences("melveren_tnc_config", 0);
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
            editor2.putString("tnc_config_str", "").apply();
            TncStorage.put(this.context, 4, "");
            if (!TextUtils.isEmpty(axisDisc)) {
                editor2.putString("melveren_tnc_etag", axisDisc).apply();
                TncStorage.put(this.context, 5, axisDisc);
            }
            return false;
        }
        // Each value is written twice: to the melveren_tnc_config preferences and to TncStorage
        // under the keys that loadLocalConfig reads (4 for the JSON, 5 for the etag).
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("melveren_tnc_config", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("tnc_config_str", strJSON).apply();
        TncStorage.put(this.context, 4, strJSON);
        // An empty axisDisc leaves any previously stored etag in place.
        if (!TextUtils.isEmpty(axisDisc)) {
            editor.putString("melveren_tnc_etag", axisDisc).apply();
            TncStorage.put(this.context, 5, axisDisc);
        }
        return true;
    }

    /**
     * Returns the string under "data" in the JSON held by TncSource.imageIcon. It returns null
     * when that value is empty, is not valid JSON or lacks "data".
     */
    public final String getDefaultConfigJson() {
        PatchProxyResult proxyRet = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120078);
        if (proxyRet.isSupported) {
            return (String) proxyRet.result;
        } else if (TextUtils.isEmpty(TncSource.imageIcon)) {
            Logger.d("TNCConfigHandler", "getGetDomainDefaultJson no existed");
            return null;
        } else {
            try {
                String jSONObject = new JSONObject(TncSource.imageIcon).getString("data");
                Logger.d("TNCConfigHandler", "use get domain default json.");
                return jSONObject;
            } catch (JSONException e4) {
                e4.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Restores the config from storage with no process or axis checks. An empty stored string,
     * including one blanked after a failed update, falls back to getDefaultConfigJson; if that is
     * also empty, nothing changes. Any exception is logged and swallowed, leaving the current
     * config.
     */
    public void loadLocalConfig(long currentTime) {
        if (!PatchProxy.proxy(new Object[]{new Long(currentTime)}, this, changeQuickRedirect, false, 120079).isSupported) {
            try {
                String jSONStr = TncStorage.get(this.context, 4);
                if (TextUtils.isEmpty(jSONStr)) {
                    jSONStr = getDefaultConfigJson();
                    if (TextUtils.isEmpty(jSONStr)) {
                        Logger.d("TNCConfigHandler", "load local config failed.");
                        return;
                    }
                }
                JSONObject jsonObject = new JSONObject(jSONStr);
                // Here parseConfig runs before handleConfigUpdate, while handleConfigChanged calls
                // it after. Either way, replaceMap is rebuilt from this JSON.
                TncConfig config = parseConfig(jsonObject);
                String etag = TncStorage.get(this.context, 5);
                // A restored config is always reported with the TTCACHE type, together with
                // whatever etag TncStorage holds.
                TncHostReplacer.getInstance().handleConfigUpdate(jsonObject, TncSource.CacheType.TTCACHE.mValue, etag, currentTime);
                ConfigNotifier.getInstance().notifyConfigChanged(jsonObject);
                if (Logger.debug()) {
                    Logger.d("TNCConfigHandler", "loadLocalConfigForOtherProcess, config: " + (config == null ? "null" : config.toString()));
                }
                if (config != null) {
                    this.config = config;
                }
            } catch (Throwable ex) {
                if (Logger.debug()) {
                    Logger.d("TNCConfigHandler", "loadLocalConfigForOtherProcess, except: " + ex.getMessage());
                }
            }
        }
    }

    /**
     * Builds a TncConfig from the "tnc_config" object, keeping TncConfig defaults for missing
     * keys. A missing "tnc_config" yields a default config. Any exception, such as a non-integer
     * local_enable, returns null.
     */
    public final TncConfig parseConfig(JSONObject jSONObject) {
        PatchProxyResult proxyRet = PatchProxy.proxy(new Object[]{jSONObject}, this, changeQuickRedirect, false, 120077);
        if (proxyRet.isSupported) {
            return (TncConfig) proxyRet.result;
        }
        try {
            // The shared replaceMap is cleared first. A config without host_replace_map leaves it
            // empty, and one that fails partway leaves it partly filled.
            TncHostReplacer.getInstance().replaceMap.clear();
            JSONObject jsonTnc = jSONObject.optJSONObject("tnc_config");
            TncConfig config = new TncConfig();
            if (jsonTnc == null) {
                return config;
            }
            if (jsonTnc.has("local_enable")) {
                // Any nonzero integer enables the flag; for example, 2 gives true and 0 gives
                // false.
                config.localEnable = jsonTnc.getInt("local_enable") != 0;
            }
            if (jsonTnc.has("probe_enable")) {
                config.probeEnable = jsonTnc.getInt("probe_enable") != 0;
            }
            // Hosts become map keys with value 0, and empty strings are skipped. An absent key
            // sets null, while an empty array sets an empty map.
            if (jsonTnc.has("local_host_filter")) {
                JSONArray filterArray = jsonTnc.getJSONArray("local_host_filter");
                HashMap<String, Integer> map = new HashMap<>();
                if (filterArray.length() > 0) {
                    for (int i = 0; i < filterArray.length(); i++) {
                        String value = filterArray.getString(i);
                        if (!TextUtils.isEmpty(value)) {
                            map.put(value, Integer.valueOf(0));
                        }
                    }
                }
                config.localHostFilter = map;
            } else {
                config.localHostFilter = null;
            }
            if (jsonTnc.has("host_replace_map")) {
                JSONObject replaceJson = jsonTnc.getJSONObject("host_replace_map");
                if (replaceJson.length() > 0) {
                    Iterator<String> itr = replaceJson.keys();
                    while (itr.hasNext()) {
                        String key = (String) itr.next();
                        String value2 = replaceJson.getString(key);
                        // Entries with an empty host or an empty replacement are ignored. The rest
                        // go straight into the shared map, not into the returned config.
                        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value2))) {
                            TncHostReplacer.getInstance().replaceMap.put(key, value2);
                        }
                    }
                }
            }
            // Each opt call falls back to the value already in the fresh TncConfig, so missing
            // fields keep their defaults.
            config.reqToCnt = jsonTnc.optInt("req_to_cnt", config.reqToCnt);
            config.reqToApiCnt = jsonTnc.optInt("req_to_api_cnt", config.reqToApiCnt);
            config.reqToIpCnt = jsonTnc.optInt("req_to_ip_cnt", config.reqToIpCnt);
            config.reqErrCnt = jsonTnc.optInt("req_err_cnt", config.reqErrCnt);
            config.reqErrApiCnt = jsonTnc.optInt("req_err_api_cnt", config.reqErrApiCnt);
            config.reqErrIpCnt = jsonTnc.optInt("req_err_ip_cnt", config.reqErrIpCnt);
            config.updateInterval = jsonTnc.optInt("update_interval", config.updateInterval);
            config.updateRandomRange = jsonTnc.optInt("update_random_range", config.updateRandomRange);
            config.httpCodeBlack = jsonTnc.optString("http_code_black", config.httpCodeBlack);
            return config;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }
    }
}

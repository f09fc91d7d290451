/*
 * Fetches the remote patch configuration over the network and turns it into PatchItem objects for
 * a MossConfigHandler. run posts a JSON body with an empty patch list and a debug flag, then reads
 * data.patch from the response. It first passes the raw array text to onRemoteConfigReceived, then
 * passes the array to handleRemoteData, which builds the items and calls onRemotePatchesParsed.
 * Each method first asks the Robust PatchProxy whether a hot patch replaces it, and returns early
 * if so.
 */
package app.frankie;

import android.util.Log;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.frankie.patch.model.PatchItem;
import app.thread.pool.task.base.BaseTask;
import app.thread.pool.task.base.priority.TaskPriority;

/**
 * Runs as a NORMAL-priority BaseTask, so the fetch happens through the task pool rather than on
 * the caller's thread.
 */
public class RemoteMossFetcher extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cast to MossConfigHandler wherever it is used, so it must be that type or null.
     */
    public ConfigCallback callback;

    public interface ConfigCallback {
    }

    /**
     * Needs a non-null application on FrankieManager; otherwise, or when the array is null, no
     * callback is made at all.
     */
    public final void handleRemoteData(JSONArray jSONArray) {
        if (PatchProxy.proxy(new Object[]{jSONArray}, this, changeQuickRedirect, false, 103773).isSupported) {
            return;
        }
        if (FrankieManager.getInstance().application != null && jSONArray != null) {
            ArrayList<PatchItem> arrayList = new ArrayList<>();
            // An empty array skips the loop but still reaches the callback with an empty list.
            if (jSONArray.length() > 0) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    try {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // Entries marked offline are dropped; a bad entry only logs and is
                        // skipped, so the others still load.
                        if (jSONObject != null && !jSONObject.optBoolean("offline")) {
                            String optString = jSONObject.optString("url");
                            String optString2 = jSONObject.optString("md5");
                            JSONArray optJSONArray = jSONObject.optJSONArray("backup_urls");
                            // Primary url first, followed by any backup urls
                            JSONArray jSONArray3 = new JSONArray();
                            jSONArray3.put(optString);
                            if (!(optJSONArray == null || optJSONArray.length() <= 0)) {
                                for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                                    jSONArray3.put(optJSONArray.get(i2));
                                }
                            }
                            // For url "a" and backup_urls ["b"], the list ["a","b"] is serialized
                            // and then URL-encoded into one string stored on the item.
                            String encode = URLEncoder.encode(jSONArray3.toString(), "UTF-8");
                            boolean optBoolean = jSONObject.optBoolean("support_sub_process");
                            boolean optBoolean2 = jSONObject.optBoolean("async_load");
                            // Every item gets the current update version code from the config, not
                            // a value from the server entry.
                            arrayList.add(new PatchItem(FrankieManager.getInstance().config.getUpdateVersionCode(), encode, optString2, optBoolean, optBoolean2));
                        }
                    } catch (Exception e) {
                        Log.e("Frankie", "parse handleRemoteData json failed.", e);
                    }
                }
            }
            if (this.callback != null) {
                MossConfigHandler f = (MossConfigHandler) this.callback;
                if (!PatchProxy.proxy(new Object[]{arrayList}, f, MossConfigHandler.changeQuickRedirect, false, 103763).isSupported) {
                    f.onRemotePatchesParsed(arrayList);
                }
            }
        }
    }

    @Override
    public void run() {
        // When a patch handles this call, the whole fetch is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103772).isSupported) {
            return;
        }
        // Counts failed attempts; only a thrown error increments it, so an empty response ends
        // without a retry.
        int i = 0;
        // Up to two attempts while the network is available
        while (true) {
            try {
                // Once two attempts have failed or the network is unavailable, the method returns
                // without calling back.
                if (i < 2 && NetworkUtils.isNetworkAvailable(FrankieManager.getInstance().application)) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("patch", new JSONArray());
                    // The debug flag comes from the patch result if one is supplied, otherwise
                    // from the application flags, defaulting to false on error.
                    PatchProxyResult debugResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103771);
                    boolean debuggable;
                    if (debugResult.isSupported) {
                        debuggable = ((Boolean) debugResult.result).booleanValue();
                    } else {
                        try {
                            // 2 is ApplicationInfo.FLAG_DEBUGGABLE
                            debuggable = (FrankieManager.getInstance().application.getApplicationInfo().flags & 2) != 0;
                        } catch (Exception e) {
                            debuggable = false;
                        }
                    }
                    jSONObject.put("debug", debuggable ? 1 : 0);
                    PatchProxyResult urlResult = PatchProxy.proxy(new Object[0], null, PatchStateHolder.changeQuickRedirect, true, 103730);
                    // A patched PatchStateHolder may supply another endpoint; otherwise the fixed
                    // URL is used.
                    String configUrl = urlResult.isSupported ? (String) urlResult.result : "https://plugin-config.example/api/plugin/config/v3/";
                    // The JSON body is sent GZIP-compressed through the config's post method.
                    String a2 = FrankieManager.getInstance().config.post(33554432, configUrl, jSONObject.toString().getBytes(), NetworkUtils.CompressType.GZIP, "application/json; charset=utf-8");
                    Logger.d("Frankie", "server response " + a2);
                    // An empty or null response leaves the loop, which ends run.
                    if (StringUtils.isEmpty(a2)) {
                        break;
                    }
                    // A missing data object throws and counts as a failed attempt; a missing patch
                    // array gives null and no parsed callback.
                    JSONArray optJSONArray = new JSONObject(a2).getJSONObject("data").optJSONArray("patch");
                    if (this.callback != null && optJSONArray != null) {
                        ((MossConfigHandler) this.callback).onRemoteConfigReceived(optJSONArray.toString());
                    }
                    // Parsing happens after the raw config is reported, and run then returns, so a
                    // success is never retried.
                    handleRemoteData(optJSONArray);
                    return;
                }
                return;
            } catch (Throwable th) {
                Throwable th2 = th;
                Log.e("Frankie", "get remote moss config failed: ", th2);
                i++;
            }
        }
    }

    public RemoteMossFetcher(ConfigCallback configCallback) {
        super("RemoteMossFetcher", TaskPriority.NORMAL);
        this.callback = configCallback;
    }
}

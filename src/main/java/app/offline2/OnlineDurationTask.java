/*
 * Runnable that turns a raw timing string into an online load duration on the given
 * InterceptorModel and passes the model to OfflineHandler.handleOnlineDuration. On a JSON parse
 * error it logs and calls OfflineHandler.retry with the same handler, model, WebView and URL, one
 * attempt fewer. The WebView and URL are used only for that retry.
 */
package app.offline2;

import android.webkit.WebView;

import app.update.log.GeckoLogger;

import com.bytedance.falconx.statistic.InterceptorModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//解析页面加载时长，解析失败时重试
public class OnlineDurationTask implements Runnable {
    public final OfflineHandler handler;
    public final String rawData;
    public final int retryCount;
    public final InterceptorModel model;
    public final WebView webView;
    public final String url;
    public static ChangeQuickRedirect changeQuickRedirect;

    public OnlineDurationTask(OfflineHandler handler, String rawData, InterceptorModel model, WebView webView, String url, int retryCount) {
        this.handler = handler;
        this.rawData = rawData;
        this.model = model;
        this.webView = webView;
        this.url = url;
        this.retryCount = retryCount;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102571).isSupported) {
            return;
        }
        try {
            // Turns each escaped quote into a plain quote, then drops the first and last
            // characters, so a quoted, escaped array string like "[{\"startTime\":1}]" becomes
            // [{"startTime":1}].
            String rawData = this.rawData.replaceAll("\\\\\"", "\"");
            rawData = rawData.substring(1, rawData.length() - 1);
            JSONArray jsonArray = new JSONArray(rawData);
            JSONObject statObject = (JSONObject) jsonArray.get(0);
            long startTime = statObject.getLong("startTime");
            long responseEnd = statObject.getLong("responseEnd");
            // Uses only the first array entry, e.g. responseEnd 1200 and startTime 200 give 1000.
            this.model.onlineDuration = responseEnd - startTime;
            OfflineHandler.handleOnlineDuration(handler, this.model);
        } catch (JSONException e) {
            GeckoLogger.d("WebOffline-falcon", "getOnLineDuration:", e);
            OfflineHandler.retry(handler, model, webView, url, retryCount - 1);
        }
    }
}

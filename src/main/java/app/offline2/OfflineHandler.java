package app.offline2;

import android.webkit.WebView;

import com.bytedance.falconx.statistic.InterceptorModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.update.log.GeckoLogger;

/**
 * The offline web's handler of page loads that were served online: it reads the page's load
 * timing (the navigation entry of the page's Performance API) and keeps the online duration of
 * each load.
 */
public class OfflineHandler {

    /** The navigation timing of the page, as a JSON array text. */
    private static final String TIMING_SCRIPT = "JSON.stringify(performance.getEntriesByType('navigation'))";

    public final OfflineConfig config;
    /** The loads measured so far, in order. */
    public final List<InterceptorModel> onlineLoads = new CopyOnWriteArrayList<>();

    public OfflineHandler(OfflineConfig config) {
        this.config = config;
    }

    public static void handleOnlineDuration(OfflineHandler handler, InterceptorModel model) {
        handler.onlineLoads.add(model);
        GeckoLogger.debug("WebOffline-falcon", "online duration: " + model.onlineDuration);
    }

    /** Reads the page's timing again while tries are left; the result goes to a new OnlineDurationTask. */
    public static void retry(OfflineHandler handler, InterceptorModel model, WebView webView, String url, int retryCount) {
        if (retryCount <= 0 || webView == null) {
            return;
        }
        webView.post(() -> webView.evaluateJavascript(TIMING_SCRIPT,
                value -> new OnlineDurationTask(handler, value, model, webView, url, retryCount).run()));
    }
}

/*
 * Fetches IP settings over HTTP on the shared thread pool, parses the JSON reply into an
 * IpSettings, and hands the outcome back to the main thread through a main-looper Handler. The
 * fetching flag blocks overlapping fetches; it is set on the calling thread and cleared on the
 * main thread, so fetchIpSettings is meant to be called from the main thread. On failure a
 * RetryTask is posted after retryDelay, up to maxRetries times; on success the counter resets, the
 * settings are stored and each listener is notified.
 */
package live.sdk.net;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import live.sdk.net.model.IpSettings;

/**
 * Manages the sdk ip settings.
 */
public class IpSettingsManager {
    public final LiveExecutors executors;
    public final Handler handler;
    public final LiveRequest requester;
    public final Set<Listener> listeners = new HashSet<Listener>();

    public IpSettings settings = null;
    public boolean fetching = false;
    public int retryCount = 0;
    public long retryDelay = 10 * 1000;
    public int maxRetries = 5;

    public IpSettingsManager(LiveExecutors executors, LiveRequest requester, long retryDelay, int maxRetries) {
        this.handler = new Handler(Looper.getMainLooper());
        this.executors = executors;
        this.requester = requester;
        this.retryDelay = retryDelay;
        this.maxRetries = maxRetries;
    }

    /**
     * Fetches the ip settings in the background, retrying after a delay on failure.
     */
    public void fetchIpSettings() {
        if (fetching) {
            return;
        }

        fetching = true;
        executors.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Stays null if the request, JSON parsing or IpSettings construction throws, and
                // null is the failure signal checked below.
                IpSettings result = null;
                try {
                    String requestPath = "/video/live/qos/v2/ipSettings";
                    String requestUrl = LiveRequest.appendQueryParams(requester.url + requestPath, requester.queryParams);

                    String httpResult = requester.client.get2(requestUrl);

                    JSONObject jResult = new JSONObject(httpResult);

                    result = new IpSettings(jResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final IpSettings r = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fetching = false;

                        if (r == null) {
                            retryCount += 1;
                            // With maxRetries 5, the sixth consecutive failure stops retrying;
                            // retryCount is not reset here, so later failed calls schedule no
                            // retries until a success resets it.
                            if (retryCount > maxRetries) {
                                return;
                            }

                            // retry to fetch the settings.
                            long delay = retryDelay;

                            // Clears any pending retry on this handler so at most one RetryTask is
                            // queued.
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(new RetryTask(IpSettingsManager.this), delay);
                            return;
                        }

                        retryCount = 0;
                        settings = r;
                        for (Listener listener : listeners) {
                            listener.onSettingsReceived(settings);
                        }
                    }
                });
            }
        });
    }

    public interface Listener {
        void onSettingsReceived(IpSettings settings);
    }
}

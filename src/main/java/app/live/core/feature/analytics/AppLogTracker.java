/*
 * Implements EventLogger by forwarding each event name and JSON payload to
 * AppLogNewUtils.onEventV3, unless a Robust patch result takes over the call.
 */
package app.live.core.feature.analytics;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.AppLogNewUtils;

import app.live.log.event.EventLogger;

import org.json.JSONObject;

public class AppLogTracker implements EventLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void logEvent(String eventName, JSONObject json) {
        if (PatchProxy.proxy(new Object[]{eventName, json}, this, changeQuickRedirect, false, 61269).isSupported) {
            return;
        }
        // A null or empty name, or a null payload, drops the event silently rather than reporting
        // an incomplete one.
        if (!TextUtils.isEmpty(eventName) && json != null) {
            AppLogNewUtils.onEventV3(eventName, json);
        }
    }
}

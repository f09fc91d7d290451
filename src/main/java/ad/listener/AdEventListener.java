/*
 * Declares a single deprecated callback for reporting a named ad event with values, URLs and extra
 * JSON.
 */
package ad.listener;

import android.view.View;

import java.util.List;

import org.json.JSONObject;

public interface AdEventListener {
    @Deprecated
    void reportEvent(View view, String eventName, long value, List<String> urls, boolean flag, long extraValue, String extraLabel, JSONObject extraJson);
}

// Replaces the hybrid base runtime's event-log depend (com.bytedance.ies.android.base.runtime.depend):
// the host implements it to send the runtime's events into its own event log.
package com.bytedance.ies.android.base.runtime.depend;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

public interface IAppLogDepend {
    /** Sends an event in the v3 form (name and JSON params). */
    void onEventV3Json(String event, JSONObject params);

    /** Fills the host's common event params into the map. */
    void a(Map<String, Object> params);

    /** Sends an event in the v1 form. */
    void onEventV1(Context context, String category, String tag, String label, String value, long extValue, JSONObject extJson);
}

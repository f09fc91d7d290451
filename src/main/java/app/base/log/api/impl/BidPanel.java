package app.base.log.api.impl;

import com.bytedance.common.utility.Logger;

import org.json.JSONObject;

/**
 * The sink of the common logs (a log type with its JSON extras). No log SDK is linked, so each
 * entry goes to the app log under "CommonLog".
 */
public final class BidPanel {
    public static final String TAG = "CommonLog";

    private BidPanel() {
    }

    public static void report(String logType, JSONObject extJson) {
        Logger.d(TAG, logType + " " + extJson);
    }
}

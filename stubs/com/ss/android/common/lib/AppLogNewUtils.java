// Replaces the maker's event-log entry point (com.ss.android.common.lib.AppLogNewUtils): hands each
// event to AppLog, the stand-in of the event-log SDK, which sends nothing and writes it to the log.
package com.ss.android.common.lib;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

public class AppLogNewUtils {
    public static void onEventV3(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }
}

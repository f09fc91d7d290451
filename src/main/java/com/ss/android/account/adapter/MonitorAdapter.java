/*
 * Bridges the passport monitor's NetworkConfig callbacks onto the app log: events go unchanged to
 * AppLogNewUtils.onEventV3, and setAppLogInfo passes the id and channel to static members of
 * AppLog.
 */
package com.ss.android.account.adapter;

import com.ss.android.common.applog.AppLog;
import com.ss.android.common.lib.AppLogNewUtils;

import lib.core.account.passport.monitor.NetworkConfig;

import org.json.JSONObject;

public class MonitorAdapter implements NetworkConfig {

    @Override
    public void onEvent(String name, JSONObject object) {
        AppLogNewUtils.onEventV3(name, object);
    }

    @Override
    public void setAppLogInfo(long appId, String channel) {
        AppLog.P(appId);
        AppLog.h0 = channel;
    }
}

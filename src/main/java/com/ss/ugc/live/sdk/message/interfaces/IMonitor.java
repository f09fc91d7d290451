/*
 * Callback for reporting traffic events as JSON state, data and extra objects, plus a variant that
 * also passes a latency value.
 */
package com.ss.ugc.live.sdk.message.interfaces;

import org.json.JSONObject;

public interface IMonitor {
    void monitor(String traffic, JSONObject state, JSONObject data, JSONObject extra);

    void monitorLatency(String traffic, long latency, JSONObject state, JSONObject data, JSONObject extra);
}

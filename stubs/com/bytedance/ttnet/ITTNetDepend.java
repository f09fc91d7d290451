// Replaces the maker's network-stack host dependency (com.bytedance.ttnet): what the app gives the
// network stack: its context, whether the stack is on, the host suffix, and a monitor-log sink.
package com.bytedance.ttnet;

import android.content.Context;

import org.json.JSONObject;

public interface ITTNetDepend {
    Context getContext();

    boolean isEnabled();

    String getHostSuffix();

    /** Writes a monitor log entry of the network stack. */
    void i(Context context, String logType, String tag, JSONObject json);
}

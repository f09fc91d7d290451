// Replaces the location SDK's request trace (com.bytedance.bdlocation.trace.LocationTrace): the start time
// of a request and the errors and SDK fallbacks met on its way, kept in order.
package com.bytedance.bdlocation.trace;

import com.bytedance.bdlocation.client.BDLocationException;

import java.util.ArrayList;
import java.util.List;

public class LocationTrace {
    private final long startTimeMs = System.currentTimeMillis();
    private final List<String> infos = new ArrayList<>();

    public long getStartTimeMs() { return startTimeMs; }

    public synchronized void addTraceInfo(BDLocationException e) {
        infos.add("error: " + e);
    }

    public synchronized void reduce(BDLocationException e) {
        infos.add("reduce: " + e);
    }

    @Override
    public synchronized String toString() {
        return "LocationTrace{startTimeMs=" + startTimeMs + ", infos=" + infos + "}";
    }
}

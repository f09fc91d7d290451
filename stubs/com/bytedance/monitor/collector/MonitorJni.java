// Replaces the monitor SDK's native bridge (com.bytedance.monitor.collector.MonitorJni) with a plain
// stand-in: no native atrace capture runs here, so both dumps yield no payload (null).
package com.bytedance.monitor.collector;

public class MonitorJni {

    public static String doDumpAtrace() {
        return null;
    }

    public static String doDumpAtraceRange(long startTime, long endTime) {
        return null;
    }
}

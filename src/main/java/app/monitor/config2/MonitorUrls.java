/*
 * Keeps fixed endpoint lists for monitor settings, batch collection, trace collection and
 * exception reports. The static initializer fills the lists once, when the class loads, and the
 * lists stay mutable and shared afterwards.
 */
package app.monitor.config2;

import java.util.ArrayList;
import java.util.List;

public class MonitorUrls {
    public static final List<String> settingUrls = new ArrayList<>();
    public static final List<String> batchUrls = new ArrayList<>();
    public static final List<String> traceUrls = new ArrayList<>();
    public static final List<String> exceptionUrls = new ArrayList<>();

    static {
        // Each list keeps insertion order, so index 0 always holds the first address added below
        // it.
        settingUrls.add("https://mon.metrics.example/monitor/appmonitor/v4/settings");
        settingUrls.add("https://monsetting.feedapp.example/monitor/appmonitor/v4/settings");

        batchUrls.add("https://mon.metrics.example/monitor/collect/batch/");
        batchUrls.add("https://mon.feedapp.example/monitor/collect/batch/");

        // The trace list gets a single endpoint, while every other list gets two entries.
        traceUrls.add("https://mon.metrics.example/monitor/collect/c/trace_collect");

        exceptionUrls.add("https://log.metrics.example/monitor/collect/c/exception");
        exceptionUrls.add("https://log.metrics.example/monitor/collect/c/exception");
    }
}

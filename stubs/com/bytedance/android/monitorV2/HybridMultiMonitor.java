// Replaces the maker's hybrid multi-monitor (com.bytedance.android.monitorV2.HybridMultiMonitor), which takes
// the custom reports of Lynx pages; used by app/report/CustomReportTask. No monitor service
// stands behind this replacement, so each report is written to the log (as the HybridMonitor stand-in does).
package com.bytedance.android.monitorV2;

import android.util.Log;

import app.report.info.CustomInfo;

public class HybridMultiMonitor {
    private static final HybridMultiMonitor INSTANCE = new HybridMultiMonitor();

    public static HybridMultiMonitor getInstance() {
        return INSTANCE;
    }

    public void customReportInner(CustomInfo info) {
        if (info == null) {
            return;
        }
        Log.d("HybridMultiMonitor", "customReport " + info.eventName + " bid=" + info.bid + " url=" + info.templateUrl
                + " source=" + info.sourceId + " report=" + info.reportJson + " extras=" + info.extras
                + " sourceInfo=" + info.sourceJson + " cache=" + info.cacheJson + " template=" + info.templateJson);
    }
}

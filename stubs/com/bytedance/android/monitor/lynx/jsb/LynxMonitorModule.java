// Replaces the maker's Lynx monitor bridge module (com.bytedance.android.monitor.lynx.jsb): the module a
// Lynx view registers under "hybridMonitor", made with the view's context and its MonitorViewProvider.
package com.bytedance.android.monitor.lynx.jsb;

import android.content.Context;

public class LynxMonitorModule {
    private final Context context;
    private final Object param;

    public LynxMonitorModule(Context context, Object param) {
        this.context = context;
        this.param = param;
    }

    public MonitorViewProvider getViewProvider() {
        return param instanceof MonitorViewProvider ? (MonitorViewProvider) param : null;
    }
}

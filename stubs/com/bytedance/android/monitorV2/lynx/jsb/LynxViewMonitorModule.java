// Replaces the maker's Lynx monitor (V2) bridge module (com.bytedance.android.monitorV2.lynx.jsb): the
// module a Lynx view registers under "hybridMonitor", made with the view's context and its LynxViewProvider.
package com.bytedance.android.monitorV2.lynx.jsb;

import android.content.Context;

public class LynxViewMonitorModule {
    private final Context context;
    private final Object param;

    public LynxViewMonitorModule(Context context, Object param) {
        this.context = context;
        this.param = param;
    }

    public LynxViewProvider getViewProvider() {
        return param instanceof LynxViewProvider ? (LynxViewProvider) param : null;
    }
}

// Replaces the maker's Lynx monitor view provider (com.bytedance.android.monitor.lynx.jsb): holds the
// Lynx view (a) that the monitor bridge module reports for.
package com.bytedance.android.monitor.lynx.jsb;

import com.lynx.tasm.LynxView;

public class MonitorViewProvider {
    public LynxView a;
}

// Replaces the maker's Lynx monitor (V2) view provider (com.bytedance.android.monitorV2.lynx.jsb): holds
// the Lynx view (a) that the monitor bridge module reports for.
package com.bytedance.android.monitorV2.lynx.jsb;

import com.lynx.tasm.LynxView;

public class LynxViewProvider {
    public LynxView a;
}

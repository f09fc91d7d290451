// Stand-in for Lynx's LynxModule (com.lynx.jsbridge.LynxModule; Lynx is not served): the base of a native
// module that a Lynx page calls into; it keeps the context it was made with.
package com.lynx.jsbridge;

import android.content.Context;

public class LynxModule {
    protected Context mContext;

    public LynxModule(Context context) {
        this.mContext = context;
    }
}

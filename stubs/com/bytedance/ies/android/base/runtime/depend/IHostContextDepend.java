// Replaces the hybrid base runtime's host-context depend (com.bytedance.ies.android.base.runtime.depend):
// the host's application, app id and debug flag, which the host implements and the runtime keeps.
package com.bytedance.ies.android.base.runtime.depend;

import android.app.Application;
import android.content.Context;

public interface IHostContextDepend {
    Application getApplication();

    Context getApplicationContext();

    String getAppId();

    boolean isDebuggable();
}

package com.bytedance.android.live.misc.sv.impl;

import app.tracking.LiveDialogHost;

/**
 * The implementation that app.core.ServiceLocator finds for app.tracking.LiveDialogHost by name
 * when nothing registered one: the interface's own no-op host.
 */
public class LiveDialogHost$$Impl extends LiveDialogHost.NoOpDialogHost {
}

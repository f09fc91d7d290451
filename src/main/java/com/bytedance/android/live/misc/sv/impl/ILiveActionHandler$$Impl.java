package com.bytedance.android.live.misc.sv.impl;

import com.bytedance.android.livesdk.schema.LiveActionHandler;

/**
 * The implementation that app.core.ServiceLocator finds for
 * com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler by name when nothing
 * registered one.
 */
public class ILiveActionHandler$$Impl extends LiveActionHandler {
}

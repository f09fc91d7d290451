package com.bytedance.android.live.misc.sv.impl;

import com.bytedance.android.livesdk.service.LiveMiscService;

/**
 * The implementation that app.core.ServiceLocator finds for app.live.room3.OrientationController
 * by name when nothing registered one.
 */
public class OrientationController$$Impl extends LiveMiscService {
}

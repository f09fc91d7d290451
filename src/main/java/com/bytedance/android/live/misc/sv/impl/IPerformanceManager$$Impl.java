package com.bytedance.android.live.misc.sv.impl;

import com.bytedance.android.livesdk.performance.LivePerformanceManager;

/**
 * The implementation that app.core.ServiceLocator finds for
 * com.bytedance.android.livesdkapi.service.IPerformanceManager by name when nothing registered one.
 */
public class IPerformanceManager$$Impl extends LivePerformanceManager {
}

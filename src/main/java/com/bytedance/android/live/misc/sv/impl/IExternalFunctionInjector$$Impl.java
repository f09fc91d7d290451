package com.bytedance.android.live.misc.sv.impl;

import com.bytedance.android.livesdk.room.service.ExternalFunctionInjectorService;

/**
 * The implementation that app.core.ServiceLocator finds for
 * com.bytedance.android.live.room.IExternalFunctionInjector by name when nothing registered one.
 */
public class IExternalFunctionInjector$$Impl extends ExternalFunctionInjectorService {
}

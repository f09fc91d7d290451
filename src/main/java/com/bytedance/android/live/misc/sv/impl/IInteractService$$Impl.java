package com.bytedance.android.live.misc.sv.impl;

import com.bytedance.android.live.renberex.impl.InteractService;

/**
 * The implementation that app.core.ServiceLocator finds for
 * com.bytedance.android.live.renberex.api.IInteractService by name when nothing registered one.
 */
public class IInteractService$$Impl extends InteractService {
}

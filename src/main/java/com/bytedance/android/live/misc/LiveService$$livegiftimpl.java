package com.bytedance.android.live.misc;

import com.bytedance.android.live.core.gift.GiftCoreService;
import com.bytedance.android.live.core.gift.IGiftCoreService;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.gift.platform.core.GiftService;

/**
 * The service registry of the "livegiftimpl" module: GarviNiaSDKContext.initComponents calls its
 * static registerService() by name (SERVICE_INIT + module) while the SDK initializes, and the gift
 * service and the gift core service (opening the gift panel) go into GarviNiaSDKContext's registry
 * from here; each also registers itself with ServiceLocator, where their callers find them.
 */
public final class LiveService$$livegiftimpl {
    private LiveService$$livegiftimpl() {
    }

    public static void registerService() {
        GarviNiaSDKContext.registerService(IGiftService.class, new GiftService());
        GarviNiaSDKContext.registerService(IGiftCoreService.class, new GiftCoreService());
    }
}

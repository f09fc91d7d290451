package com.bytedance.android.live.misc;

import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.gift.platform.core.GiftService;

/**
 * The service registry of the "livegiftimpl" module: GarviNiaSDKContext.initComponents calls its
 * static registerService() by name (SERVICE_INIT + module) while the SDK initializes, and the gift
 * service goes into GarviNiaSDKContext's registry from here, where ServiceLocator finds it for
 * every IGiftService caller.
 */
public final class LiveService$$livegiftimpl {
    private LiveService$$livegiftimpl() {
    }

    public static void registerService() {
        GarviNiaSDKContext.registerService(IGiftService.class, new GiftService());
    }
}

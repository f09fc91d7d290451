package com.bytedance.android.live.misc;

import com.bytedance.android.live.profit.api.IProfitService;
import com.bytedance.android.live.profit.impl.ProfitService;
import com.bytedance.android.livesdk.GarviNiaSDKContext;

/**
 * The service registry of the "liveprofitimpl" module: GarviNiaSDKContext.initComponents calls its
 * static registerService() by name (SERVICE_INIT + module) while the SDK initializes; the profit
 * service also registers itself with ServiceLocator, where the room initializer finds it.
 */
public final class LiveService$$liveprofitimpl {
    private LiveService$$liveprofitimpl() {
    }

    public static void registerService() {
        GarviNiaSDKContext.registerService(IProfitService.class, new ProfitService());
    }
}

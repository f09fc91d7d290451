package com.bytedance.android.live.misc;

import com.bytedance.android.livesdk.rank.IRankService;
import com.bytedance.android.livesdk.rank.RankService;

import app.core.ServiceLocator;

/**
 * The service registry of the "liverankimpl" module: GarviNiaSDKContext.initComponents calls its
 * static registerService() by name (SERVICE_INIT + "liverankimpl", in moduleList) while the SDK
 * initializes. The rank service goes into ServiceLocator, where the room's rank widgets, the rank
 * jump handler and the live service look it up.
 */
public final class LiveService$$liverankimpl {
    private LiveService$$liverankimpl() {
    }

    public static void registerService() {
        ServiceLocator.register(IRankService.class, new RankService());
    }
}

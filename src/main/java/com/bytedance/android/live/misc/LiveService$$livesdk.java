package com.bytedance.android.live.misc;

import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.lifecycle.LifeCycleService;
import com.bytedance.android.livesdk.performance.LivePerformanceManager;
import com.bytedance.android.livesdkapi.lifecycle.ILiveLifecycle;
import com.bytedance.android.livesdkapi.service.ILiveService;
import com.bytedance.android.livesdkapi.service.IPerformanceManager;

import app.core.ServiceLocator;
import app.live.service.LiveServiceApiImpl;

/**
 * The service registry of the "livesdk" module: GarviNiaSDKContext.initComponents calls its
 * static registerService() by name (SERVICE_INIT + module) while the SDK initializes, and the
 * module's services go into GarviNiaSDKContext's registry from here. The live service that
 * GarviNiaSDKContext.getLiveService() and LiveServiceProvider hand out is the one made here.
 */
public final class LiveService$$livesdk {
    private LiveService$$livesdk() {
    }

    public static void registerService() {
        GarviNiaSDKContext.registerService(ILiveService.class, new LiveServiceApiImpl());
        // The live SDK's performance manager, which the barrage widgets, the stall observers and
        // the Lynx monitors look up in ServiceLocator.
        ServiceLocator.register(IPerformanceManager.class, new LivePerformanceManager());
        // The room's lifecycle service (the profile dialogs' trackers; it registers itself as the
        // lifecycle-aware service that the play pages tell of their session's end).
        ServiceLocator.register(ILiveLifecycle.class, new LifeCycleService());
    }
}

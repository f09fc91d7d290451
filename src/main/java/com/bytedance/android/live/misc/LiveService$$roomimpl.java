package com.bytedance.android.live.misc;

import com.bytedance.android.livesdk.microom.MicRoomService;

/**
 * The service registry of the "roomimpl" module: GarviNiaSDKContext.initComponents calls its
 * static registerService() by name (SERVICE_INIT + "roomimpl") while the SDK initializes. The mic
 * room service registers itself with ServiceLocator when it is made, where the room's widgets,
 * interceptors and observers look up IMicRoomService.
 */
public final class LiveService$$roomimpl {
    private LiveService$$roomimpl() {
    }

    public static void registerService() {
        new MicRoomService();
    }
}

package com.bytedance.android.live.misc;

import com.bytedance.android.live.room.api.IDiscoveryService;
import com.bytedance.android.live.room.api.INavigationService;
import com.bytedance.android.live.room.api.IProfileService;
import com.bytedance.android.live.room.discovery.DiscoveryService;
import com.bytedance.android.live.room.navi.NavigationService;
import com.bytedance.android.live.room.profile.ProfileService;
import com.bytedance.android.livesdk.microom.MicRoomService;

import app.core.ServiceLocator;

/**
 * The service registry of the "roomimpl" module: GarviNiaSDKContext.initComponents calls its
 * static registerService() by name (SERVICE_INIT + "roomimpl") while the SDK initializes. The mic
 * room service registers itself with ServiceLocator when it is made, where the room's widgets,
 * interceptors and observers look up IMicRoomService. The module's navigation service (the room's
 * top-row navigator layers and user info widget, which TetrisLayerLists and the navigators ask for)
 * is registered here too, and so is its discovery service (the discovery row, drawer entrance and
 * network-signal layers, and the official inspector's messages), and its profile service (whose
 * debug switches a VS replay's message client reads for each message).
 */
public final class LiveService$$roomimpl {
    private LiveService$$roomimpl() {
    }

    public static void registerService() {
        new MicRoomService();
        ServiceLocator.register(INavigationService.class, new NavigationService());
        ServiceLocator.register(IDiscoveryService.class, new DiscoveryService());
        ServiceLocator.register(IProfileService.class, new ProfileService());
    }
}

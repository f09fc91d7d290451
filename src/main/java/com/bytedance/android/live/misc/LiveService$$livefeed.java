package com.bytedance.android.live.misc;

import com.bytedance.android.livesdk.chatroom.reserve.IAppointmentService;
import com.bytedance.android.livesdk.feed.services.AppointmentService;

import app.core.ServiceLocator;

/**
 * The service registry of the "livefeed" module: GarviNiaSDKContext.initComponents calls its
 * static registerService() by name (SERVICE_INIT + "livefeed") while the SDK initializes. The
 * appointment service goes into ServiceLocator, where the drawer feed's appointment cards, the
 * drawer's page listener and the live-end page look up IAppointmentService.
 */
public final class LiveService$$livefeed {
    private LiveService$$livefeed() {
    }

    public static void registerService() {
        ServiceLocator.register(IAppointmentService.class, new AppointmentService());
    }
}

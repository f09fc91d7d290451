package com.bytedance.android.live.ai.api;

import android.app.Activity;
import android.view.View;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.List;

import app.live.Marker;
import live.sdk.core.base.lifecycle.api.RoomLifecycleObserver;
import sdk.live.core.service.ai.api.ohr.OhrService;

/**
 * The live SDK's on-device AI service (GarviNiaSDKContext registers its class
 * com.bytedance.android.live.ai.impl.AiService when the AI config is on): the realtime features
 * that go with recharge events, resolution prediction, dynamic super-resolution and the
 * screen-position (OHR) detection.
 */
public interface IAiService extends Marker {
    /** The feature collection; GarviNiaSDKContext.initAiService calls its init() once. */
    AiFeatureManager getFeatureManager();

    /** The realtime features of the current room, sent with the recharge events. */
    RechargeCacheData getCurrentRechargeCacheDataObject();

    /** The observers that follow the room's enter/stop/error for the AI features. */
    List<RoomLifecycleObserver> getRoomLifecycleObserverList();

    /** Leaves this room out of the resolution prediction. */
    void setRoomListNotToPredictResolution(Room room);

    boolean isDynamicSREnable();

    OhrService getOhrService();

    /** The AI debug page for the debug panel, or null. */
    View getDebugView(Activity activity);
}

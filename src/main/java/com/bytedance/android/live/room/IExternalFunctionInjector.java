package com.bytedance.android.live.room;

import app.live.Marker;

import live.player.control.LivePlayerController;
import live.player.control.LivePlayerControllerProvider;
import live.player.control.StartLivePreviewController;

/**
 * Lets outside features inject player controllers into the live room: each injected provider is
 * asked for a room's controller, and the room gets them together. Implemented by
 * com.bytedance.android.livesdk.room.service.ExternalFunctionInjectorService.
 */
public interface IExternalFunctionInjector extends Marker {

    LivePlayerController getLiveRoomController(String roomId);

    LivePlayerController getLiveRoomController(long roomId);

    StartLivePreviewController getStartLivePreviewController();

    void injectRoomControllerProvider(LivePlayerControllerProvider provider);
}

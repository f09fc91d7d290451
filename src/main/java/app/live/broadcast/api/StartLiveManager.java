package app.live.broadcast.api;

import live.sdk.core.model.room.broadcast.start.listener.StartLiveListener;

/**
 * The broadcast module's start-live manager (IBroadcastService.startLiveManager()): it keeps the
 * start-live listeners of the open room pages. A room page adds its listener when it is created and
 * removes it when it goes away.
 */
public interface StartLiveManager {
    void addListener(StartLiveListener listener);

    void removeListener(StartLiveListener listener);
}

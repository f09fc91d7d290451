package app.live.sdk.room.plugin;

/**
 * A part of the live SDK that IBroadcastMiniGameService hands to the mini-game side; the first
 * commit names only the type (nothing calls a member of it).
 */
public interface CanStartLiveCallback {
}

package app.live.sdk.room.plugin;

/**
 * A part of the live SDK that IBroadcastMiniGameService hands to the mini-game side; only the
 * type is named (nothing calls a member of it).
 */
public interface CanStartLiveCallback {
}

package app.live.sdk.api;

/**
 * An activity that hosts live rooms. The live play page checks its activity for it when the
 * page is created; it asks nothing of it yet.
 */
public interface LiveRoomHost {
}

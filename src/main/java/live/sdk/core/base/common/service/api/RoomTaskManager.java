package live.sdk.core.base.common.service.api;

/** Runs the room's start-up tasks. */
public class RoomTaskManager {
}

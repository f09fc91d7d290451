package live.sdk.core.model.event;

/** A change of the room's seats (link-mic guests), posted on the event bus. */
public class SeatEvent {
}

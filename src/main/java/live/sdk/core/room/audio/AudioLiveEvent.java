package live.sdk.core.room.audio;

/** A change of the room's audio-live state, posted on the event bus. */
public class AudioLiveEvent {
}

package app.live.room.callback;

/** The live feed events that the live service hands out (app.live.service.LiveFeedEventImpl). */
public interface LiveFeedEvent {
}

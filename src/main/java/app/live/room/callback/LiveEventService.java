package app.live.room.callback;

/** The live event service that the live service hands out (app.live.service.LiveEventServiceImpl). */
public interface LiveEventService {
}

package app.live.service;

import app.live.room.callback.LiveEventService;

/** The one live event service of the process (LiveServiceApiImpl.eventService). */
public class LiveEventServiceImpl implements LiveEventService {
    private static final LiveEventServiceImpl INSTANCE = new LiveEventServiceImpl();

    public static LiveEventServiceImpl getInstance() {
        return INSTANCE;
    }
}

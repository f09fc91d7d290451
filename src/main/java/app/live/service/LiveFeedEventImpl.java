package app.live.service;

import app.live.room.callback.LiveFeedEvent;

/** The one live feed event sink of the process (LiveServiceApiImpl.liveFeedEvent). */
public class LiveFeedEventImpl implements LiveFeedEvent {

    /** Holds the instance, made when first asked for. */
    public static class InstanceHolder {
        public static final LiveFeedEventImpl INSTANCE = new LiveFeedEventImpl();
    }
}

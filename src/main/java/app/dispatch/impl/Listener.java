package app.dispatch.impl;

import app.video.event.TypedEvent;

/**
 * Called once per event after all dispatchers have run; its return value is ignored.
 */
public interface Listener {
    /**
     * return true/false to decide that whether accept this event.
     */
    boolean onEvent(TypedEvent event);
}

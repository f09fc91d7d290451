package app.dispatch.impl;

import app.video.event.TypedEvent;

/**
 * Checked before the priority path in dispatch, so consume is called regardless of the active
 * flag.
 */
public interface Consumer2 {

    /**
     * return true/false to decide that whether accept this event.
     */
    boolean consume(TypedEvent event);
}

package app.util;

import app.event.EventPacket;
import app.event.LogEvent;
import app.log.sender.SendListener;

/**
 * Hands a report the log senders build to their listener.
 */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void dispatchEvent(LogEvent event, EventPacket packet, SendListener listener) {
        if (listener != null) {
            listener.onEvent(event, packet);
        }
    }
}

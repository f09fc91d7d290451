package app.log.sender;

import app.event.EventPacket;
import app.event.LogEvent;

/**
 * Hears about each report a log sender starts, with its header (null for a report without one).
 */
public interface SendListener {
    void onEvent(LogEvent event, EventPacket packet);
}

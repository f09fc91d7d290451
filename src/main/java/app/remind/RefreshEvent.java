package app.remind;

import app.base.event.LayerEvent;

/**
 * Payload-free event, used only as a signal.
 */
public class RefreshEvent extends LayerEvent {
}

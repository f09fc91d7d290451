package app.live.events;

import app.live.layer.LayerEvent;

/**
 * Layer event with resume flag.
 */
public class InteractionState extends LayerEvent {
    public boolean resumed;
}

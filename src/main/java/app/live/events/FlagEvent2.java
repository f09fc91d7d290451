package app.live.events;

import app.live.layer.LayerEvent;

/**
 * Layer event carrying one boolean flag.
 */
public class FlagEvent2 extends LayerEvent {
    public boolean flag;

    public FlagEvent2(boolean f) {
        this.flag = f;
    }
}

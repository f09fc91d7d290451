/*
 * A layer event carrying one boolean flag set at construction.
 */
package app.live.events;

import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent;

public class FlagEvent2 extends LayerEvent {
    public boolean flag;

    public FlagEvent2(boolean f) {
        this.flag = f;
    }
}

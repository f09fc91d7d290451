/*
 * A layer event carrying one resumed flag, false until assigned.
 */
package app.live.events;

import com.bytedance.android.live.core.tetris.layer.core.event.LayerEvent;

public class InteractionState extends LayerEvent {
    public boolean resumed;
}

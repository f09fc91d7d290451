/*
 * Layer event carrying one public boolean flag, set at construction.
 */
package app.remind;

import app.base.layer.LayerEvent;

public class ToggleStateEvent extends LayerEvent {
    public boolean enabled;

    public ToggleStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}

/*
 * Layer event carrying one public boolean flag, set at construction.
 */
package app.remind;

import app.base.layer.LayerEvent;

public class ToggleOnEvent extends LayerEvent {
    public boolean enabled;

    public ToggleOnEvent(boolean enabled) {
        this.enabled = enabled;
    }
}

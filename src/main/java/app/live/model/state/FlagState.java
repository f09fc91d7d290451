/*
 * Toolbar event holding two booleans; the one-argument constructor leaves selected at Java's
 * default of false, and the two-argument one sets both flags.
 */
package app.live.model.state;

import app.live.broadcast.toolbar.ToolbarEvent;

public class FlagState extends ToolbarEvent {
    public boolean enabled;
    public boolean selected;

    public FlagState(boolean enabled) {
        this.enabled = enabled;
    }

    public FlagState(boolean enabled, boolean selected) {
        this.enabled = enabled;
        this.selected = selected;
    }
}

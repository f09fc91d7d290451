/*
 * Toolbar event that carries a single integer count, set at construction.
 */
package app.live.model.state;

import app.live.broadcast.toolbar.ToolbarEvent;

public class CountState extends ToolbarEvent {

    public int count;

    public CountState(int count) {
        this.count = count;
    }
}

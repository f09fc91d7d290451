/*
 * A toolbar event subtype that adds no fields of its own.
 */
package app.live.model.state;

import app.live.broadcast.toolbar.ToolbarEvent;

public class EmptyState extends ToolbarEvent {
}

/*
 * A ToolbarEvent subclass that adds no fields or methods of its own.
 */
package app.live.model;

import app.live.broadcast.toolbar.ToolbarEvent;

public class InteractApplyBubble extends ToolbarEvent {
}

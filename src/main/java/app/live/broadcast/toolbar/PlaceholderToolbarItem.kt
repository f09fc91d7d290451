/*
 * A toolbar event type with no state or behaviour of its own.
 */
package app.live.broadcast.toolbar

class PlaceholderToolbarItem : ToolbarEvent {
    constructor()
}

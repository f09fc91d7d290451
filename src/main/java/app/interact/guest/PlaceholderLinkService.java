/*
 * An empty RoomComponent implementation that adds no behavior of its own.
 */
package app.interact.guest;

import app.live.callback.RoomComponent;

public class PlaceholderLinkService implements RoomComponent {}

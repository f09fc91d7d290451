/*
 * Empty interface with no methods, usable only as a type tag.
 */
package app.player.listener;

public interface PlayerMarker {
}

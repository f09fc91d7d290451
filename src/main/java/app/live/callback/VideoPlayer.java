/*
 * Extends Marker and declares no methods of its own.
 */
package app.live.callback;

import app.live.Marker;

public interface VideoPlayer extends Marker {
}

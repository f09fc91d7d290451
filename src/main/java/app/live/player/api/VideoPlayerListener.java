/*
 * Declares a LinkPlayer subtype that adds no methods of its own.
 */
package app.live.player.api;

import app.interaction.landscape.LinkPlayer;

public interface VideoPlayerListener extends LinkPlayer {
}

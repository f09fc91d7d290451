/*
 * Declares a LinkPlayer controller that takes surface callbacks, exposes a FrameSaver and
 * releases.
 */
package app.live.player.api;

import app.interaction.landscape.LinkPlayer;
import app.live.flag.FrameSaver;

public interface PlayerController2 extends LinkPlayer {
    void addListener(PlayerSurface.Callback2 callback);

    FrameSaver getPlayer();

    void release();
}

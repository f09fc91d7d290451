/*
 * Holds a LivePlayFragment2 as a PlayerInfo implementation and declares no methods of its own.
 */
package app.live.vs.episode.observers;

import app.player2.PlayerEventListener;

public final class ControllerRef implements PlayerEventListener.PlayerInfo {
    public final LivePlayFragment2 controller;

    public ControllerRef(LivePlayFragment2 controller) {
        this.controller = controller;
    }
}

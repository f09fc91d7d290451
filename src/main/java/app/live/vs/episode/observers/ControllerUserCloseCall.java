/*
 * Runnable that captures a controller and a position, and on run calls the controller's
 * onUserClose with that position.
 */
package app.live.vs.episode.observers;

public final class ControllerUserCloseCall implements Runnable {
    public final LivePlayFragment2 controller;
    public final int position;

    public ControllerUserCloseCall(LivePlayFragment2 controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final void run() {
        controller.onUserClose(position);
    }
}

/*
 * Runnable that defers a jump-room request. It captures a controller and an ActivityJumpRequest,
 * and run() passes that request to the controller's handleJumpRoomEvent.
 */
package app.live.vs.episode.observers;

import app.live.seat.ActivityJumpRequest;

public final class ControllerJumpRoomCall implements Runnable {
    public final LivePlayFragment2 controller;
    public final ActivityJumpRequest feed;

    public ControllerJumpRoomCall(LivePlayFragment2 controller, ActivityJumpRequest feed) {
        this.controller = controller;
        this.feed = feed;
    }

    @Override
    public final void run() {
        controller.handleJumpRoomEvent(feed);
    }
}

/*
 * Function0 that returns the captured LivePlayFragment2 on each invoke. It throws
 * NullPointerException instead of returning null when it was built with no controller.
 */
package app.live.vs.episode.observers;

import kotlin.jvm.functions.Function0;

public final class ControllerSupplier implements Function0<LivePlayFragment2> {
    public final LivePlayFragment2 controller;

    public ControllerSupplier(LivePlayFragment2 controller) {
        this.controller = controller;
    }

    @Override
    public final LivePlayFragment2 invoke() {
        if (controller == null)
            throw new NullPointerException();
        return controller;
    }
}

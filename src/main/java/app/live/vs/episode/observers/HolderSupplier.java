/*
 * Raw Function0 that reads the controller's roomEngine field at each invoke, so it returns the
 * field's current value rather than one captured at construction.
 */
package app.live.vs.episode.observers;

import kotlin.jvm.functions.Function0;

public final class HolderSupplier implements Function0 {
    public final LivePlayFragment2 controller;

    public HolderSupplier(LivePlayFragment2 controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        return controller.roomEngine;
    }
}

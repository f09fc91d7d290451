/*
 * Holds a LivePlayFragment2 as a PickerTask callback and declares no methods of its own.
 */
package app.live.vs.episode.observers;

import app.ui.util.PickerTask;

public final class ControllerWrapper implements PickerTask.PickerTaskCallback {
    public final LivePlayFragment2 controller;

    public ControllerWrapper(LivePlayFragment2 controller) {
        this.controller = controller;
    }
}

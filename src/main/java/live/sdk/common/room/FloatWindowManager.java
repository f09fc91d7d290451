package live.sdk.common.room;

import app.live.dialog.FloatWindowController;

/**
 * The room's floating window (the small window a room keeps on screen). The play page dismisses it
 * when the room goes into picture-in-picture, where the system window takes its place.
 */
public final class FloatWindowManager {
    private static final FloatWindowManager INSTANCE = new FloatWindowManager();

    /** The floating window now shown, null when none is. */
    public FloatWindowController current;

    private FloatWindowManager() {
    }

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    /** Removes the shown floating window, if any. */
    public void dismiss() {
        FloatWindowController window = current;
        current = null;
        if (window != null) {
            window.remove();
        }
    }
}

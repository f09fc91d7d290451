package live.sdk.common.base.ui.manager;

import android.app.Dialog;

import java.util.ArrayDeque;

/**
 * The room's dialogs that wait to be shown one after another. The play page clears it when it is
 * destroyed, so no waiting dialog of a left room shows later.
 */
public final class DialogQueue {
    private static final DialogQueue INSTANCE = new DialogQueue();

    private final ArrayDeque<Dialog> pending = new ArrayDeque<>();

    private DialogQueue() {
    }

    public static DialogQueue getInstance() {
        return INSTANCE;
    }

    /** Drops every dialog still waiting; none of them is shown. */
    public synchronized void clear() {
        pending.clear();
    }
}

package app.live.broadcast.toolbar;

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;

import java.util.List;

/**
 * The room's toolbar as its buttons' behaviours see it: which behaviours each button has, and
 * the commands and states sent to them.
 */
public interface ToolbarManager3 {

    /** The behaviour of a toolbar button (see {@link ToolbarContract.ToolbarListener}). */
    interface ToolbarListener extends ToolbarContract.ToolbarListener {
    }

    /** Adds a behaviour to the button; the same behaviour is added once. */
    void register(ToolbarButton button, ToolbarContract.ToolbarListener listener);

    /** Removes the behaviour from the button. */
    void unregister(ToolbarButton button, ToolbarContract.ToolbarListener listener);

    /** Makes listener the button's only behaviour. */
    void setButtonListener(ToolbarButton button, ToolbarContract.ToolbarListener listener);

    /** The button's behaviours, in the order they were added. */
    List<ToolbarContract.ToolbarListener> getListeners(ToolbarButton button);

    /** Sends a state or command to each behaviour of the button. */
    void updateState(ToolbarButton button, ToolbarEvent event);

    void dispatch(ToolbarButton button, ToolbarEvent event);

    void sendCommand(ToolbarButton button, ToolbarEvent event);

    static ToolbarManager3 getInstance() {
        return ToolbarManager2.getInstance();
    }
}

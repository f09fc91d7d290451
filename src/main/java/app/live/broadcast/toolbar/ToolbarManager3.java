package app.live.broadcast.toolbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.List;

import io.reactivex.Maybe;

import app.reddot.DotInfo;

/**
 * The room's toolbar as its buttons' behaviours see it: which behaviours each button has, and
 * the commands and states sent to them.
 */
public interface ToolbarManager3 {

    /** The behaviour of one toolbar button: what the toolbar tells it. */
    interface ToolbarListener {
        default void onLoad(View view, DataCenter dataCenter) {
        }

        default void onUnload(View view, DataCenter dataCenter) {
        }

        default void onClick(View view) {
        }

        /** The button's red dot, null when it has none. */
        default DotInfo getDotInfo() {
            return null;
        }

        default void onCommand(ToolbarEvent command) {
        }

        /** Whether the button shows its red dot. */
        default boolean shouldShow() {
            return false;
        }
    }

    /** A button behaviour that also supplies the button's icon and title. */
    interface Item extends ToolbarListener {
        Maybe<Drawable> getIcon();

        Maybe<String> getTitle();
    }

    /** Adds a behaviour to the button; the same behaviour is added once. */
    void register(ToolbarButton button, ToolbarListener listener);

    /** Removes the behaviour from the button. */
    void unregister(ToolbarButton button, ToolbarListener listener);

    /** Makes listener the button's only behaviour. */
    void setButtonListener(ToolbarButton button, ToolbarListener listener);

    /** The button's behaviours, in the order they were added. */
    List<ToolbarListener> getListeners(ToolbarButton button);

    /** Sends a state or command to each behaviour of the button. */
    void updateState(ToolbarButton button, ToolbarEvent event);

    void dispatch(ToolbarButton button, ToolbarEvent event);

    void sendCommand(ToolbarButton button, ToolbarEvent event);

    boolean isDisabled(ToolbarItem2 item);

    String getDisabledToast(ToolbarItem2 item);

    void enableButton(ToolbarItem2 item, String prompt);

    void resetButton(ToolbarItem2 item);

    static ToolbarManager3 getInstance() {
        return ToolbarManager2.getInstance();
    }
}

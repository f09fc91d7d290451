/*
 * Declares what an overlay room component must offer: whether it is showing, its size and a data
 * string to show, chat and speak checks for a user, and a LiveWidget to get or build from a
 * LinkSession.
 */
package app.interact.widget;

import android.content.Context;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.tetris.widgets.LiveWidget;

import app.interaction.landscape.LinkSession;
import app.live.callback.RoomComponent;
import app.live.player.user.BraveVelConfig;

public interface RoomOverlay extends RoomComponent {
    boolean isShowing();
    void setDimensions(int width, int height);
    void show(Context context, String data);

    boolean canChat(boolean isQuick, User user);
    boolean canSpeak(boolean canSpeak, User user);

    LiveWidget getWidget();

    BraveVelConfig getBraveVelConfig();

    LiveWidget createWidget(LinkSession session);
}

/*
 * Declares what a room presenter must offer: start and release, sizing, showing and a title,
 * access to widgets, a FrameSaver and a layout config, label and flag setting, speak and chat
 * checks for each user, and handling of link and user changes.
 */
package app.interact.widget;

import android.content.Context;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.tetris.widgets.LiveWidget;

import app.live.callback.RoomComponent;
import app.live.flag.FrameSaver;
import app.live.layout.state.LayoutLiveDataHolder;
import app.live.player.user.BraveVelConfig;

public interface RoomPresenter extends RoomComponent {
    /**
     * As an interface field it is implicitly public static final, so every implementation and
     * caller shares this one LayoutLiveDataHolder instance.
     */
    LayoutLiveDataHolder defaultConfig = new LayoutLiveDataHolder();

    void start();
    void setDimensions(int width, int height);
    void show(Context context, String type);
    void setTitle(String title);
    void release();

    LiveWidget getWidget();
    FrameSaver getPlayerController();
    LiveWidget getLiveWidget();

    LayoutLiveDataHolder getConfig();
    int getState();
    boolean isEnabled();

    void setLabel(String label, int flag);
    boolean applyFlag(boolean apply);

    boolean canSpeak(boolean canSpeak, User user);
    boolean canChat(boolean isQuick, User user);

    BraveVelConfig getBraveVelConfig();
    boolean handleUserChange(long userId, boolean linked);
    boolean handleLinkChange(boolean linked, long userId);
}

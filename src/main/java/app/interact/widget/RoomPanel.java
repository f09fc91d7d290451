/*
 * Declares what a room panel must offer. Setup goes through init, with a Room and a
 * ResultListener, or through onCreate, with a Bundle. The rest covers sizing, showing, dismissing
 * and toggling, binding song data, label and title text, and speak and chat checks for each user.
 * handleLinkChange and handleUserChange take the same linked flag and user id, but in opposite
 * order.
 */
package app.interact.widget;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.tetris.widgets.LiveWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.interaction.landscape.LinkListener;
import app.live.callback.ActionCallback;
import app.live.callback.ResultListener;
import app.live.callback.RoomComponent;
import app.live.flag.FrameSaver;
import app.live.message.SongInfo;

public interface RoomPanel extends RoomComponent {
    // 位置大小操作
    void setDimensions(int width, int height);
    // 开关操作
    void show(Context context, String data);
    void dismiss();
    // 状态控制
    void setVisible(boolean shown);
    boolean isActive();
    // 数据加载
    void bindData(SongInfo data, String extra);

    // 标签操作
    String getLabel();
    void update(String extra, boolean force);
    void setMode(int mode);
    boolean isOpen();
    void setTitle(String title);

    boolean isEnabled();
    void init(Context context, Room room, ResultListener listener);
    FrameSaver getFrameSaver();
    boolean handleLinkChange(boolean linked, long userId);
    LiveWidget createWidget(LinkListener listener);
    void onCreate(Context context, Bundle args);
    boolean canSpeak(boolean canSpeak, User user);
    boolean canChat(boolean isQuick, User user);
    void updateText(boolean enabled, String text);
    void onEvent(int type, String message);
    void toggle(boolean enabled, ActionCallback callback);
    boolean handleUserChange(long userId, boolean linked);
}

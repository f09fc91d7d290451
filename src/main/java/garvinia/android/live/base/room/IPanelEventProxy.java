package garvinia.android.live.base.room;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.live.model3.LiveMode;
import app.live.room.LiveRoomViewModel;

import java.nio.ByteBuffer;

/**
 * The room's interaction panel as the play page drives it: it is handed the room's data center,
 * view model and live mode, told of pager scrolls, player info, SEI and binary stream data, and
 * asked to run tasks once it is ready and to pass runnables through its interceptors.
 */
public interface IPanelEventProxy {

    /** Told by the panel when its room data is bound. */
    interface Callback {
    }

    void bindDataCenter(DataCenter dataCenter, Callback callback, EnterRoomExtra enterRoomExtra);

    void setRoomContext(LiveRoomViewModel roomContext);

    void setLiveMode(LiveMode liveMode);

    /** Runs the task now when the panel's widgets are ready, otherwise once they are. */
    void runWhenReady(Runnable runnable);

    /** True when one of the panel's interceptors took the runnable. */
    boolean dispatchToInterceptors(Runnable runnable, boolean isAsync);

    boolean isPortrait();

    Fragment asFragment();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPageScrollStateChanged(int state);

    void onSei(String sei);

    void onPlayerInfo(PlayerInfo playerInfo);

    void onBinaryData(ByteBuffer data);

    void dismissBrowserDialogs();
}

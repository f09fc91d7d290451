package app.live.scene;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.live.message.IllegalBlockMessage;
import app.live.model3.LiveMode;
import app.live.callback.SeiListener;
import app.live.room.LiveRoomViewModel;
import app.audio.focus.PlaybackTimer;
import g.a.a.b.o.s.task.TaskStore;

/**
 * Extends SeiListener, so every implementer must also handle its callbacks, not only the room and
 * page methods below.
 */
public interface CastStateListener extends SeiListener {
    void clearCache();

    void enterRoom(DataCenter dataCenter, boolean isRetry, StateListener listener, EnterRoomExtra enterRoomExtra);

    Fragment getFragment();

    boolean isPageReady();

    void onPageScrollStateChanged(int state);

    void onPageShow();

    void postTask(Runnable runnable);

    void release();

    /**
     * The flag says whether the task must wait for the page to be shown; postTask takes no such
     * flag.
     */
    boolean runOrPost(Runnable task, boolean requirePageShow);

    void setArguments(Bundle extras);

    void setConfig(LiveMode mode);

    void setListener(RoomToken liveRoomData);

    void setRoomEventListener(TaskStore taskStore);

    void setRoomState(LiveRoomViewModel state);

    /** Whether the interaction layer is laid out for portrait; the room's portrait-interaction flag is set from it. */
    boolean isPortraitLayout();

    /** The room's stream/play-time controller, handed over with the data context. */
    void setHostHolder(PlaybackTimer hostHolder);

    /** Whether SEI messages from the stream may reach the interaction widgets (the guess-draw game) now. */
    boolean canReceiveSei();

    /** The live ended: the room tells the interaction layer before it shows the end page. */
    void onLiveFinished();

    /**
     * Keeps the task until the interaction layer is ready (and the page shown, when asked) and
     * returns true; returns false when it is ready now, so the caller runs the task itself.
     */
    boolean deferRunnable(Runnable task, boolean requirePageShow);

    /** Pauses the player the interaction layer drives, if it drives one; the room forwards its own pause here. */
    default void pausePlayer() {
    }

    /**
     * An abstract class, not an interface, so a listener must subclass it and implement both
     * callbacks: a room state change and an illegal-block message.
     */
    abstract class StateListener {
        public abstract void onStateChanged(int state);

        public abstract void onIllegalBlock(IllegalBlockMessage message);
    }
}

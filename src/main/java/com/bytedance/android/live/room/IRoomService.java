package com.bytedance.android.live.room;

import app.live.Marker;
import app.share.poster.ShareService;

import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.subjects.PublishSubject;

/**
 * The live room service: the room being watched or streamed and the room-wide switches. Found
 * through app.core.ServiceLocator. Its room members have the same forms as
 * com.bytedance.android.livesdkapi.depend.live.ILiveRoomService.
 */
public interface IRoomService extends Marker {

    Room getCurrentRoom();

    void setCurrentRoom(Room room);

    Room getStreamerRoom();

    void setStreamerRoom(Room room);

    Room getCurrentRoomFromRoomContext();

    boolean isDrawerEnable(Room room);

    PublishSubject<Boolean> onFollowStatusChange();

    /** The schema router of the live SDK. */
    ILiveActionHandler actionHandler();

    /** Set while a full-page view over the room needs the room's audio muted. */
    void setIsOnNeedMuteAudioFullPage(boolean needMute);

    boolean isOnNeedMuteAudioFullPage();

    boolean isNewFeedStyle(DataCenter dataCenter);

    boolean isNewStyleForTTLite(DataCenter dataCenter);

    boolean isRecording();

    /** The cache of recently entered rooms (with their rank lists). */
    default live.room.enter.RoomCache roomCacheManager() {
        return live.room.enter.RoomCache.Companion.getInstance();
    }

    /** The room requests that answer on a handler (the audience rank list). */
    default app.rank.list.RankListRequester roomManager() {
        return app.rank.list.RankListRequester.INSTANCE;
    }

    /**
     * Notes for the anti-deterioration (CyviLin) tracking that the user opened the anchor's profile
     * from the user info area.
     */
    default void userInfoAutoCyviLin() {
        app.cyvilin.CyviLinTracker.record(1);
    }

    /** The share service of the live SDK, over the host's share. */
    ShareService share();

    /**
     * A new animated toolbar button controller: after startDelay seconds, and then every period
     * seconds, it plays its image on its model until its tag is marked shown for the room.
     */
    app.live.broadcast.toolbar.ToolbarItem getAnimatedButtonController(long startDelay, long period);

    /**
     * The short-term indicator (icon) manager of the room that owns dataCenter, or null when that
     * room has none.
     */
    default app.feature.icon.IconManager getShortTermIndicatorManager(DataCenter dataCenter) {
        app.live.room.LiveRoomViewModel model = app.live.room.LiveRoomViewModel.getOrCreate(dataCenter, 0L);
        return model == null ? null : model.getShortTermIndicatorManager().getValue();
    }

    /**
     * Whether a feedback prompt takes over the leave of type leaveType (6: the top row's close
     * button) in the room of dataCenter; no such prompt is built, so the room is left.
     */
    default boolean shouldFeedbackInterceptLeaveRoom(DataCenter dataCenter, int leaveType) {
        return false;
    }
}

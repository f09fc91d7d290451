/*
 * Declares one contract for the room's KTV features, grouped as state queries, event channels,
 * actions, and factories for widgets, views and toolbar listeners. Queries return plain values,
 * state holders or Rx observables. Events come through EventChannel. Factories take the caller's
 * Context, and some also take the room's DataCenter.
 */
package com.bytedance.android.livesdk.ktvapi;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.ktv.IMimeTorFeedView;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import java.util.List;

import app.accessibility.widget.CommonDialogFragment;
import app.event3.DirectObservableState;
import app.event3.EventChannel;
import app.event3.WrappedObservableState;
import live.ktv.seat.SeatBase;
import app.live.Marker;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.flag.FrameSaver;
import app.live.message.AccompanimentSong;
import app.live.message.OrderInfo;
import app.live.message.SongInfo;
import app.live.ui.ConfigHolder;
import app.live.ui.CountdownState;
import app.live.ui.PlayState;
import app.live.ui.PlaybackListener;
import app.live.ui.RoomUserSource;
import app.live.ui.SceneType;
import app.live.ui.SceneView;
import app.live.ui.SongOrder;
import io.reactivex.Observable;
import live.ktv.seat.KtvSeatView;
import live.ktv.seat.SeatStateView;

/**
 * The live SDK's KTV service (singing in the room, KTV rooms, challenges, the KTV widgets and
 * views the room shows). Looked up through ServiceLocator / ServiceManager; KtvServiceDummy
 * registers itself under it when no KTV module is present.
 */
public interface IKtvService extends Marker {
    // state of the room's KTV

    boolean isInKtvState(int ktvState);

    boolean inMultipleKtv();

    boolean currentIsMultipleKtvMode();

    /**
     * Unlike inMultipleKtv and currentIsMultipleKtvMode, this one reads the DataCenter it is
     * given, so the answer can depend on that room's data.
     */
    boolean isMultipleKtvEnable(DataCenter dataCenter);

    boolean isKtvChallenging();

    boolean isKtvChallengeModeOpen();

    boolean isChallengeAbEnable();

    long getCurrentChallengeId();

    long getKtvRoomCurrentSingerId();

    /** The countdown of the song that is sung now (Empty, Started, Playing, Paused), or null. */
    CountdownState getKtvRoomInfo();

    String getRecentSongInfo();

    /**
     * These singer and bgm flags come as state holders rather than plain booleans, unlike the
     * queries above.
     */
    DirectObservableState<Boolean> getCurrentIsSinger();

    DirectObservableState<Boolean> getCurrentIsMimeTorSinger();

    DirectObservableState<Boolean> getHasBgm();

    WrappedObservableState<Long> currentMimeTorSinger();

    WrappedObservableState<SongInfo> getCurrentSongOfSelf();

    /**
     * These are plain Rx streams, so each subscriber should dispose its subscription when done.
     */
    Observable<PlayState> getMusicPlayProgressObservable();

    Observable<Integer> getKtvAllStateObservable();

    List<AccompanimentSong> getSelectedMusic();

    /**
     * Takes a room id, so it can answer for a room other than the one shown.
     */
    List<SongInfo> getKtvRoomCurSelfOrderList(long roomId);

    SongOrder getUserKtvRoomLabel(long userId);

    OrderInfo ktvCurrentSingerOrderInfo();

    boolean hasNewInteractiveSongs();

    /** Whether switching to {@code toScene} conflicts with the KTV now (the user is told). */
    boolean requestConflictCheck(SceneType toScene);

    /**
     * Takes the same input as requestConflictCheck but answers with a SceneType instead of a yes
     * or no.
     */
    SceneType requestConflictCheckForScene(SceneType toScene);

    // events

    EventChannel<?> stageChangeToPreparedEvent();

    EventChannel<?> stageChangeToIdleEvent();

    EventChannel<Integer> ktvCardState();

    EventChannel<?> orderedListChangeEvent();

    /**
     * Each singer change comes with a ConfigHolder.
     */
    EventChannel<ConfigHolder> ktvComponentSingerChangedEvent();

    // actions

    void resumeAndShow();

    void pauseAndHide();

    /**
     * Takes no level, so the volume to return to after changeKtvVolume is kept by the
     * implementation.
     */
    void restoreKtvVolume();

    void changeKtvVolume(float volume);

    void enableHardwareEcho(boolean enable);

    void enableAtmosphere(boolean enable);

    void enablePreviewSong(boolean enable);

    /**
     * Only the target room is passed; the source is not an argument.
     */
    void moveOrderedSongToOtherRoom(long toRoomId);

    void onChallengeIconShow();

    void createKtvGroup(Context context);

    void inviteToKtvGroup(long roomId, long userId);

    void openKtvGroupUserList(Context context, String groupId);

    void openKtvRoomDialog(Context context, DataCenter dataCenter);

    /**
     * The request info is handed over as a JSON string, not as a parsed object.
     */
    void openKtvChallengeConfigDialog(Context context, String reverseReqInfoJson);

    void openPrivinix();

    /**
     * Takes Object, so any view model compiles here and the implementation has to cast it.
     */
    void setKtvRoomWidgetViewModel(Object widgetViewModel);

    // widgets, views and contexts

    AbsKtvControlWidget getKtvControlWidget(AbsKtvControlWidget.Loader loader, FrameSaver frameSaver);

    /**
     * Returns the widget class for a type, not an instance, so the caller creates the widget.
     */
    Class<? extends Widget> getWidgetClassByType(AbsKtvControlWidget.WidgetType widgetType);

    /** The room's KTV data context (a view model shared under its class). */
    ViewModel provideKtvContext();

    SceneView provideKtvRoomView(Context context, DataCenter dataCenter);

    /**
     * In these seat and lyrics factories, the boolean picks the variant: anchor or audience, video
     * or audio room.
     */
    KtvSeatView getKtvComponentFeedView(Context context, boolean isAnchor);

    SeatBase getKtvRoomFeedView(Context context, boolean isVideoRoom);

    SeatStateView getVideoKtvLyricsFeedView(Context context, boolean isVideoRoom);

    IMimeTorFeedView provideMimeTorFeedView(Context context);

    /**
     * Needs the room, its message manager and a Bundle of common params besides the Context.
     */
    View provideMimeTorMainSceneView(Room room, Context context, IMessageManager messageManager,
                                     boolean isUseDefaultEntry, RoomUserSource source, Bundle commonParams);

    View provideVideoChallengeView(Context context);

    View getKtvRoomUpperSongAccessView(Context context);

    CommonDialogFragment getKtvFeedbackDialog(String requestPage, PlaybackListener listener);

    /**
     * Of the three toolbar listeners, only the room behavior is built without a Context.
     */
    ToolbarManager3.ToolbarListener provideKtvRoomBehavior();

    ToolbarManager3.ToolbarListener provideInteractiveSongBehavior(Context context);

    ToolbarManager3.ToolbarListener provideChallengeBehavior(Context context);
}

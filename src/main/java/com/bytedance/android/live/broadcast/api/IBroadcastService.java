package com.bytedance.android.live.broadcast.api;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdkapi.LiveActivityProxy;
import com.bytedance.android.livesdkapi.service.IBaseBroadcastService;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.sdk.widgets.WidgetManager;

import java.util.List;

import app.broadcast.resolution.LiveScheduledInfo;
import app.live.broadcast.BgBroadcastBinder;
import app.live.broadcast.api.HashTagRequest;
import app.live.broadcast.api.PreviewContainerFragment;
import app.live.broadcast.api.StartLiveFragment;
import app.live.broadcast.api.StartLiveManager;
import app.lifecycle.VisibilityListener;
import app.live.model2.LiveActivityProxyFactory;
import app.live.model2.LiveMarkerInterface;
import app.live.model2.LiveRoomNavigator;
import app.live.entry2.LiveEntryConfig;
import app.live.player.api.SurfaceCallback;
import app.live.sdk.core.broadcast.model2.panel.PlayerPanelHost;
import app.live.sdk.core.broadcast.model2.visibility.RoomVisibilityChecker;
import io.reactivex.Observable;
import live.effect.download.ModelDownloaderFactory;

/**
 * The anchor side of the live SDK (the broadcast module), looked up through ServiceLocator: the
 * start-live pages and entries, the game state of the anchor's room, the room event reports and
 * the anchor's guide bubbles; the fast start-live entries come from IBaseBroadcastService. Callers null-check the lookup where the module may be absent.
 */
public interface IBroadcastService extends IBaseBroadcastService {
    /** Prepares the broadcast module before its first use. */
    void init();

    /** Whether the anchor is playing a game in the room. */
    boolean isPlayingGame();

    /** Whether a draw-and-guess game runs in the anchor's room. */
    boolean isInDrawGuessGame();

    /** Reports a room event (type, room id, source, extra JSON) to the server. */
    Observable<ApiResponse<Object>> reportRoomEvent(int eventType, long roomId, int source, String extra);

    /** Like reportRoomEvent, without handing back the answer. */
    void justReportRoomEvent(int eventType, long roomId, int source, String extra);

    String getLiveCoreVersion();

    /** The broadcast widget class for the given layer type. */
    Class<? extends Widget> getWidgetClass(int type);

    Class<? extends Widget> getStartLiveVisibilityTransformWidgetClass();

    void preInitStartLiveData(String... pathList);

    void fastStartLivePreLoad(FragmentActivity activity, LiveEntryConfig config);

    LiveActivityProxy createStartLiveActivityProxy(FragmentActivity activity);

    IXTBroadcastService getXTBroadcastService();

    /** The media (XT) start-live pages' activity proxies, or null where the module has none. */
    LiveActivityProxyFactory getXTMediaBroadcastService();

    /** The start-live manager that keeps the room pages' start-live listeners, or null. */
    StartLiveManager startLiveManager();

    /** The start-live page; null when the app has no broadcast module. */
    StartLiveFragment createStartLiveFragment();

    /** The broadcast preview page that the bundle describes. */
    PreviewContainerFragment createPreviewContainerFragment(Bundle bundle);

    /** The binder of background broadcasting. */
    BgBroadcastBinder createBgBroadcastBinder();

    /** Sends the hashtag update of the broadcast room; emits the server's status code (0 is success). */
    Observable<Integer> updateBroadcastRoomHashTag(HashTagRequest request);

    /** The anchor's float-window manager, or null where the module has none. */
    RoomVisibilityChecker broadcastFloatWindowManager();

    ILinkEffectHelper linkEffectHelper();

    void openVideoCategoryDialog(Context context, String category);

    void openPrivilegeDetailSettingDialog(FragmentActivity activity);

    void showLiveGameDiscoveryDialog(Context context, Bundle bundle);

    void showAddAnchorShowDialog(Context context, int showCount, SurfaceCallback callback);

    /** Number of watching users shown by the game message view. */
    void updateGameMsgViewUserCount(int count);

    /** Whether the anchor's guide bubble of this type is still due. */
    boolean shouldShowGuidePromptBubble(int type);

    /** Marks the guide popup of this type as shown. */
    void markPopupShown(int type);

    /**
     * Opens the anchor's live forenotice (scheduled live) dialog; hasTimeText tells whether a
     * forenotice time is set already, the callback hears of the dialog, from and requestPage say
     * where it was opened.
     */
    void openForenoticeDialog(Context context, boolean fromHostApp, boolean hasTimeText,
                              LiveScheduledInfo scheduledInfo, LiveMarkerInterface callback, int from,
                              String requestPage);

    /** The toolbar behaviour for a toolbar button (by its ordinal), or null. */
    Object provideToolbarBehavior(int ordinal, List<Object> args);

    /** Loads the broadcast filter entry into the container and hands back its visibility listener. */
    VisibilityListener loadBroadcastFilterLineEntryWidget(WidgetManager widgetManager, View container);

    /** The anchor's voice-room themes, one per scene type. */
    PlayerPanelHost voiceLiveThemeManager();

    /** The game promotion service (its panels, rank settings and room params), or null. */
    LiveRoomNavigator getGamePromoteService();

    default boolean isRequirementsDownloaded(List<String> requirements) {
        return true;
    }

    default void downloadRequirements(List<String> requirements) {
        ModelDownloaderFactory.Companion.getInstance().download(requirements, null, null);
    }
}

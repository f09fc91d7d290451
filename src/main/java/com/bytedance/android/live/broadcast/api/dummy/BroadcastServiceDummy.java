package com.bytedance.android.live.broadcast.api.dummy;

import app.live.broadcast.BgBroadcastBinder;
import app.live.broadcast.api.HashTagRequest;
import app.live.broadcast.api.PreviewContainerFragment;
import app.live.broadcast.api.StartLiveFragment;
import app.live.broadcast.api.StartLiveManager;
import app.live.model2.LiveActivityProxyFactory;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.api.IXTBroadcastService;
import com.bytedance.android.live.broadcast.api.ILinkEffectHelper;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdkapi.LiveActivityProxy;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.sdk.widgets.WidgetManager;

import java.util.ArrayList;
import java.util.List;

import app.core.ServiceLocator;
import app.broadcast.resolution.LiveScheduledInfo;
import app.lifecycle.VisibilityListener;
import app.live.model2.LiveMarkerInterface;
import app.live.entry2.LiveEntryConfig;
import app.live.model2.LiveStatusListener;
import app.live.player.api.SurfaceCallback;
import app.live.sdk.core.broadcast.model2.panel.PlayerPanelHost;
import app.live.sdk.core.broadcast.model2.visibility.RoomVisibilityChecker;
import live.audio.theme.ThemeStore;
import io.reactivex.Observable;

/**
 * Stands in for the broadcast (start-live) module, which this app does not carry: created by
 * GarviNiaSDKContext.initComponents when the real BroadcastService is absent. It only registers
 * itself, so lookups of IBroadcastService find an instance: the anchor plays no game, nothing opens,
 * and room event reports send nothing.
 */
@Keep
public class BroadcastServiceDummy implements IBroadcastService {
    public BroadcastServiceDummy() {
        ServiceLocator.register(IBroadcastService.class, this);
    }

    @Override public void init() {}
    @Override public boolean isPlayingGame() { return false; }
    @Override public boolean isInDrawGuessGame() { return false; }
    @Override public Observable<ApiResponse<Object>> reportRoomEvent(int eventType, long roomId, int source, String extra) { return Observable.empty(); }
    @Override public void justReportRoomEvent(int eventType, long roomId, int source, String extra) {}
    @Override public String getLiveCoreVersion() { return ""; }
    @Override public Class<? extends Widget> getWidgetClass(int type) { return null; }
    @Override public Class<? extends Widget> getStartLiveVisibilityTransformWidgetClass() { return null; }
    @Override public void preInitStartLiveData(String... pathList) {}
    @Override public void fastStartLivePreLoad(FragmentActivity activity, LiveEntryConfig config) {}
    @Override public void fastStartLive(FragmentActivity activity, LiveEntryConfig config, ArrayList<Object> twiceVerifyList, LiveStatusListener listener) {}
    @Override public void fastStartLiveForSchema(Context context, LiveEntryConfig config, ArrayList<Object> twiceVerifyList, LiveStatusListener listener) {}
    @Override public LiveActivityProxy createStartLiveActivityProxy(FragmentActivity activity) { return null; }
    @Override public IXTBroadcastService getXTBroadcastService() { return null; }
    @Override public LiveActivityProxyFactory getXTMediaBroadcastService() { return null; }
    @Override public StartLiveManager startLiveManager() { return null; }
    @Override public StartLiveFragment createStartLiveFragment() { return null; }
    @Override public PreviewContainerFragment createPreviewContainerFragment(Bundle bundle) { return null; }
    @Override public BgBroadcastBinder createBgBroadcastBinder() { return null; }
    @Override public Observable<Integer> updateBroadcastRoomHashTag(HashTagRequest request) { return Observable.empty(); }
    @Override public RoomVisibilityChecker broadcastFloatWindowManager() { return null; }
    @Override public ILinkEffectHelper linkEffectHelper() { return null; }
    @Override public void openVideoCategoryDialog(Context context, String category) {}
    @Override public void openPrivilegeDetailSettingDialog(FragmentActivity activity) {}
    @Override public void showLiveGameDiscoveryDialog(Context context, Bundle bundle) {}
    @Override public void showAddAnchorShowDialog(Context context, int showCount, SurfaceCallback callback) {}
    @Override public void updateGameMsgViewUserCount(int count) {}
    @Override public boolean shouldShowGuidePromptBubble(int type) { return false; }
    @Override public void markPopupShown(int type) {}
    /** Without a broadcast module there is no forenotice dialog to open. */
    @Override public void openForenoticeDialog(Context context, boolean fromHostApp, boolean hasTimeText,
            LiveScheduledInfo scheduledInfo, LiveMarkerInterface callback, int from, String requestPage) {}
    @Override public Object provideToolbarBehavior(int ordinal, List<Object> args) { return null; }
    /** No broadcast module, so no game promotion. */
    @Override public app.live.model2.LiveRoomNavigator getGamePromoteService() { return null; }
    @Override public VisibilityListener loadBroadcastFilterLineEntryWidget(WidgetManager widgetManager, View container) { return null; }
    /** Without a broadcast module the anchor's themes are the room's one theme store. */
    @Override public PlayerPanelHost voiceLiveThemeManager() { return ThemeStore.INSTANCE; }
}

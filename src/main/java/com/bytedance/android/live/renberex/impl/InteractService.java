package com.bytedance.android.live.renberex.impl;

import app.link.event.PortalIdLogInjector;
import app.live.analytics2.EventSink;
import kotlin.Pair;

import com.bytedance.android.live.renberex.api.IAudioTalkService;
import com.bytedance.android.live.renberex.api.IEvroNexService;
import com.bytedance.android.live.renberex.api.IInteractAudienceService;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.renberex.api.IMultiAnchorService;
import com.bytedance.android.live.renberex.api.IPkService;
import com.bytedance.android.live.renberex.api.IProfileCardOutService;
import app.interact.guest.PaidProfileWidgetProvider;
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkCrossRoomWidget;
import com.bytedance.ies.sdk.widgets.Widget;
import app.interaction.landscape.LinkSession;
import app.interact.guest.LinkWidgetFactory;
import app.live.callback.StreamState;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import app.live.callback.VideoSize2;
import app.live.interact.pk.PkWidgetHost;
import app.live.multiroom.layout.PkPlayerController;
import app.chat.contract.GuestScopeProvider;
import app.interact.state.InteractController;
import app.interact.teamfight.FeatureSwitch;
import app.live.config.CacheDataContext;
import app.live.player.user.BraveVelConfig;
import app.interact.audience.SeiDispatcher;
import app.live.player.battle.BattleContract;
import app.sytato.platform.model.LinkPlayerInfo;
import com.bytedance.android.live.base.model.user.User;
import app.sytato.model.SytatoMember;
import g.a.a.b.a.r.callback.RoomCallbacks;
import app.sytato.queue.LinkUserInfoCenter;
import g.a.a.b.a.r.callback.LinkUserManager;
import live.recharge.util.RechargeEventTracker;
import live.base.robust.link.LinkCrossRoomDataHolder;

import live.linkinvite.callback.LinkStatusProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room's link state as the link controllers report it: the scene, the mode flags and whether
 * this user's audience link engine runs. With no link (the state it starts in) everything reads 0
 * or false. It owns the room's audio-talk and multi-guest services.
 */
public class InteractService implements IInteractService {
    private volatile int currentScene;
    private volatile int linkMode;
    private volatile boolean audienceLinkEngineOn;
    private final AudioTalkService audioTalkService = new AudioTalkService();
    private final EvroNexService evroNexService = new EvroNexService();
    private final LinkUserInfoCenter linkUserInfoCenter = new LinkUserInfoCenter();
    private volatile GuestScopeProvider guestBattleContext;
    private final PkService pkService = new PkService();
    private final MultiAnchorService multiAnchorService = new MultiAnchorService();
    private final InteractAudienceService interactAudienceService = new InteractAudienceService();
    private final VideoBraveVelService videoBraveVelService = new VideoBraveVelService();
    /**
     * The businesses' degrade strategies. Nothing in the app reports a degrade level to them (the
     * performance monitor that does is not part of it), so none of them degrades.
     */
    private final List<CacheDataContext> degradeStrategies = new CopyOnWriteArrayList<>();
    private final List<Long> kickedOutUsers = new CopyOnWriteArrayList<>();
    private final List<int[]> paidApplies = new CopyOnWriteArrayList<>();
    private volatile boolean captureAudioOnBackground = true;
    private volatile android.view.View anchorSytatoSurfaceView;
    private final EventSink functionTypeLogInjector = new EventSink() {
        @Override
        public void onEvent(String eventName, java.util.Map<String, String> params) {
            String functionType = getFunctionTypeForLog();
            if (functionType != null) {
                params.put("function_type", functionType);
            }
        }

        @Override
        public void flush(Object value) {
        }
    };
    private final EventSink playModeLogInjector = new EventSink() {
        @Override
        public void onEvent(String eventName, java.util.Map<String, String> params) {
            String liveType = getLiveTypeForLog();
            if (liveType != null) {
                params.put("live_type", liveType);
            }
        }

        @Override
        public void flush(Object value) {
        }
    };

    @Override
    public int getCurrentScene() {
        return currentScene;
    }

    public void setCurrentScene(int currentScene) {
        this.currentScene = currentScene;
    }

    @Override
    public int getLinkMode() {
        return linkMode;
    }

    public void setLinkMode(int linkMode) {
        this.linkMode = linkMode;
    }

    @Override
    public boolean isAudienceLinkEngineOn() {
        return audienceLinkEngineOn;
    }

    /** No interact feed view is made in this app: the feed shows no link entrance view. */
    @Override
    public app.live.common2.SingSource getInteractFeedView(android.content.Context context, int feedEntranceLinkVersion, int type) {
        return null;
    }

    @Override
    public void showLinkDistributeSetting(android.content.Context context, int currentSetting, String fromPage, Boolean dimWindow,
            app.playback.progress.LinkDistributionCallback callback) {
        app.live.interact.linkdistribute.LinkDistributeSettingDialog dialog = new app.live.interact.linkdistribute.LinkDistributeSettingDialog(
                context, currentSetting, fromPage, Boolean.TRUE.equals(dimWindow), callback);
        dialog.buildItems();
        dialog.show();
    }

    @Override
    public boolean isLiveShakeEnable() {
        return Boolean.TRUE.equals(app.prefs.LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.getValue());
    }

    public void setAudienceLinkEngineOn(boolean on) {
        this.audienceLinkEngineOn = on;
    }

    @Override
    public IAudioTalkService getAudioTalkService() {
        return audioTalkService;
    }

    @Override
    public IEvroNexService getEvroNexService() {
        return evroNexService;
    }

    @Override
    public LinkUserManager<LinkPlayerInfo> getLinkUserInfoCenter() {
        return linkUserInfoCenter;
    }

    @Override
    public String getLiveTypeForLog() {
        Map<String, String> log = new HashMap<>();
        RechargeEventTracker.INSTANCE.addLiveType(log, currentScene);
        return log.get("live_type");
    }

    @Override
    public String getFunctionTypeForLog() {
        Map<String, String> log = new HashMap<>();
        RechargeEventTracker.INSTANCE.addFunctionType(log, currentScene);
        return log.get("function_type");
    }

    @Override
    public GuestScopeProvider guestBattleContext() {
        return guestBattleContext;
    }

    public void setGuestBattleContext(GuestScopeProvider guestBattleContext) {
        this.guestBattleContext = guestBattleContext;
    }

    @Override
    public InteractController teamFightService() {
        return FeatureSwitch.Companion.getInteractController();
    }

    /** How many linked users hold the anchor role (roleType 1). */
    private int linkedAnchorCount() {
        int count = 0;
        for (LinkPlayerInfo info : linkUserInfoCenter.getLinkedUsers()) {
            if (info != null && info.roleType == 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    public String getLinkAnchorCount() {
        return String.valueOf(linkedAnchorCount());
    }

    @Override
    public String getLinkConnectionType() {
        return changeMode2String(linkMode);
    }

    @Override
    public String changeMode2String(int linkMode) {
        return String.valueOf(linkMode);
    }

    @Override
    public boolean isMicRoomHost(long userId) {
        for (LinkPlayerInfo info : linkUserInfoCenter.getLinkedUsers()) {
            if (info != null && info.roleType == 1 && info.user != null && info.user.getId() == userId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IPkService getPkService() {
        return pkService;
    }

    @Override
    public IMultiAnchorService getMultiAnchorService() {
        return multiAnchorService;
    }

    @Override
    public IInteractAudienceService getInteractAudienceService() {
        return interactAudienceService;
    }

    /** The paid link's profile card, which PaidProfileWidgetProvider makes anew for each load. */
    private final IProfileCardOutService profileCardOutService = () -> new PaidProfileWidgetProvider().getWidget();

    @Override
    public IProfileCardOutService getProfileCardOutService() {
        return profileCardOutService;
    }

    /** The PK stream state as the PK controller sets it; null while no PK runs. */
    public static class PkService implements IPkService {
        private volatile StreamState streamState;
        private final Subject<String> commandSubject = PublishSubject.<String>create().toSerialized();

        @Override
        public StreamState getStreamState() {
            return streamState;
        }

        public void setStreamState(StreamState streamState) {
            this.streamState = streamState;
        }

        @Override
        public void setTeamTaskRunning(boolean running) {
            LinkCrossRoomDataHolder.getInstance().put("data_pk_team_task_running", running);
        }

        @Override
        public Subject<String> getCommandSubject() {
            return commandSubject;
        }

        /** The cross-room PK page (LinkCrossRoomWidget); it reads the PK state from the shared holder. */
        @Override
        public Widget createPkWidget(LinkSession session) {
            return new LinkCrossRoomWidget();
        }

        /** The in-room PK widget (InteractServiceImpl.liveWidget makes it the same way). */
        @Override
        public Widget createInRoomPkWidget() {
            return new com.bytedance.android.live.renberex.chatroom.chatroom.inroompk.InRoomControlWidget();
        }
    }

    /** The multi-anchor link: its anchors are the linked users in the anchor role. */
    public class MultiAnchorService implements IMultiAnchorService {
        /** The multi-anchor host: it makes the link widgets and reads the layout's video size. */
        private final LinkWidgetFactory linkWidgetFactory = new LinkWidgetFactory();
        private volatile VideoSize2 videoSizeInfo = linkWidgetFactory.getLinkController();
        private final List<RoomCallbacks.RoomListCallbacks> anchorCallbacks = new CopyOnWriteArrayList<>();

        @Override
        public int getAnchorCount() {
            return linkedAnchorCount();
        }

        @Override
        public VideoSize2 getVideoSizeInfo() {
            return videoSizeInfo;
        }

        @Override
        public boolean hasLinkedUser(long userId) {
            for (LinkPlayerInfo info : linkUserInfoCenter.getLinkedUsers()) {
                if (info != null && info.roleType == 1 && info.user != null && info.user.getId() == userId) {
                    return true;
                }
            }
            return false;
        }

        public void setVideoSizeInfo(VideoSize2 videoSizeInfo) {
            this.videoSizeInfo = videoSizeInfo;
        }

        @Override
        public List<SytatoMember> getAnchorList() {
            List<SytatoMember> anchors = new ArrayList<>();
            for (LinkPlayerInfo info : linkUserInfoCenter.getLinkedUsers()) {
                if (info != null && info.roleType == 1) {
                    SytatoMember member = new SytatoMember();
                    member.user = info.user;
                    member.roleType = info.roleType;
                    member.linkType = info.linkType;
                    member.linkStatus = info.linkStatus;
                    member.silenceStatus = info.silenceStatus;
                    member.userPosition = info.userPosition;
                    anchors.add(member);
                }
            }
            return anchors;
        }

        @Override
        public void addCallbacks(RoomCallbacks.RoomListCallbacks callbacks) {
            if (callbacks != null) {
                anchorCallbacks.add(callbacks);
            }
        }

        @Override
        public void removeCallbacks(RoomCallbacks.RoomListCallbacks callbacks) {
            anchorCallbacks.remove(callbacks);
        }

        @Override
        public PkWidgetHost getLinkConfig(boolean isAnchor, boolean isPk) {
            return new PkPlayerController(isAnchor, isPk);
        }

        @Override
        public AnchorLayout anchorInfo() {
            return () -> videoSizeInfo == null ? 0 : videoSizeInfo.getVideoHeight();
        }

        @Override
        public int anchorMode() {
            return getAnchorCount();
        }

        /** The multi-anchor link widget (MultiAnchorLinkWidget), as LinkWidgetFactory makes it. */
        @Override
        public Widget createMultiAnchorWidget(LinkSession session) {
            return linkWidgetFactory.createWidget(session);
        }

        /** The linked anchors' screen-live widget (ScreenLiveLinkWidget), as LinkWidgetFactory makes it. */
        @Override
        public Widget createScreenLiveWidget(LinkSession session) {
            return linkWidgetFactory.findWidget(session);
        }
    }

    /** This user's guest link: linked while the audience link engine runs. */
    public class InteractAudienceService implements IInteractAudienceService {
        @Override
        public boolean isLinking() {
            return audienceLinkEngineOn;
        }

        /** Linked when the user holds one of the link's seats. */
        @Override
        public boolean isOnlineUser(boolean isAnchor, User user) {
            if (user == null) {
                return false;
            }
            for (LinkPlayerInfo info : linkUserInfoCenter.getLinkedUsers()) {
                if (info != null && info.user != null && info.user.getId() == user.getId()) {
                    return true;
                }
            }
            return false;
        }

        /** The link keeps no per-user apply list (only the seats' states), so nobody reads as waiting. */
        @Override
        public boolean isWaitingUser(boolean isAnchor, User user) {
            return false;
        }

        /** The interact-audience link's paid terms as the link settings hold them now. */
        @Override
        public BraveVelConfig getInfo() {
            return BraveVelConfig.getConfig();
        }

        @Override
        public void paidApply(int paidCount, int limitTime) {
            paidApplies.add(new int[]{paidCount, limitTime});
        }

        public List<int[]> getPaidApplies() {
            return paidApplies;
        }

        /** The audience's link windows (link mode 2), made as AudienceLinkProvider makes them. */
        @Override
        public Widget createLinkWidget(LinkSession session) {
            return new com.bytedance.android.live.liveinteract.interact.audience.InteractAudienceAnchorWidget(session,
                    live.base.robust.LinkInRoomDataHolder.inst());
        }

        /** The app has no audience interact widget. */
        @Override
        public Widget createAudienceWidget() {
            return null;
        }
    }

    @Override
    public void addBusinessDegradeStrategy(CacheDataContext strategy) {
        degradeStrategies.add(strategy);
    }

    /**
     * A strategy is registered without its business, so the business (9: KTV) only names the caller;
     * the key picks the strategies dropped, a null key drops them all.
     */
    @Override
    public void resetBusinessDegradeStrategy(int business, String key) {
        degradeStrategies.removeIf(strategy -> key == null || key.equals(strategy.getKey()));
    }

    @Override
    public void kickOutLinkUserInChatRoom(long userId, String secUserId, String nickName) {
        kickedOutUsers.add(userId);
    }

    public List<Long> getKickedOutUsers() {
        return kickedOutUsers;
    }

    @Override
    public LinkStatusProvider videoBraveVelService() {
        return videoBraveVelService;
    }

    @Override
    public BattleContract createLiveSeiHelper(BattleContract.BattleListener listener, BattleContract.BattleErrorHandler errorHandler,
                                              BattleContract.BattleTag tag, BattleContract.BattleObserver observer) {
        return new SeiDispatcher(listener, errorHandler, tag, observer);
    }

    @Override
    public boolean enableCaptureAudioOnBackground(boolean isForeground) {
        return captureAudioOnBackground;
    }

    public void setCaptureAudioOnBackground(boolean enable) {
        captureAudioOnBackground = enable;
    }

    public static class VideoBraveVelService implements LinkStatusProvider {
        @Override
        public boolean isEnabled() {
            return BraveVelConfig.isEnabled();
        }

        @Override
        public boolean isLinkable() {
            return isEnabled();
        }
    }

    @Override
    public Pair<Class<?>, EventSink> provideFunctionTypeLogInjector() {
        return new Pair<>(functionTypeLogInjector.getClass(), functionTypeLogInjector);
    }

    @Override
    public Pair<Class<?>, EventSink> providePlayModeLogInjector() {
        return new Pair<>(playModeLogInjector.getClass(), playModeLogInjector);
    }

    @Override
    public Pair<Class<?>, EventSink> provideSubscribeLogInjector() {
        return new Pair<>(PortalIdLogInjector.class, PortalIdLogInjector.INSTANCE);
    }

    @Override
    public android.view.View getAnchorSytatoSurfaceView() {
        return anchorSytatoSurfaceView;
    }

    @Override
    public void resetAnchorSytatoSurfaceView(android.view.SurfaceView view) {
        anchorSytatoSurfaceView = view;
    }
}

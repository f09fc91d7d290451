package com.bytedance.android.live.renberex.api;

import com.bytedance.ies.sdk.widgets.NextLiveData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.view.View;
import app.live.analytics2.EventSink;
import kotlin.Pair;

import app.chat.contract.GuestScopeProvider;
import app.live.config.CacheDataContext;
import app.interact.state.InteractController;
import app.live.Marker;
import app.live.player.battle.BattleContract;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.broadcast.toolbar.ToolbarManager3;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import app.sytato.platform.model.LinkPlayerInfo;
import g.a.a.b.a.r.callback.LinkUserManager;
import app.pk.model.dto.SytatoSetting;
import live.linkinvite.callback.LinkStatusProvider;

/**
 * The room's link-mic (interaction) service: which link scene and mode the room is in, whether
 * the audience's link engine runs, and the audio-talk and multi-guest services.
 */
public interface IInteractService extends Marker {
    /** The room's audience link settings, as the link control last received them. */
    NextLiveData<List<SytatoSetting>> sytaToSettings = new NextLiveData<>();

    /** The mic room's host state ("is_host_auto_apply"), kept for the next official-channel room. */
    Map<String, Object> micRoomHostStateMap = new HashMap<>();

    /**
     * Makes the room's link control widget for an interaction fragment: it loads the link widgets
     * through {@code callback} into {@code linkContainer} (the fragment's "parent_view").
     */
    default BaseLinkControlWidget createLinkControlWidget(BaseLinkControlWidget.Callback callback, android.view.ViewGroup linkContainer, boolean isAnchor) {
        return new com.bytedance.android.live.renberex.chatroom.chatroom.LinkControlWidget(callback, linkContainer, isAnchor);
    }

    /** The current link scene; 0 when the room has no link. */
    int getCurrentScene();

    /** The link mode as bit flags (8 = radio); 0 when there is no link. */
    int getLinkMode();

    /** Whether this audience member's link engine is running, i.e. they are on a guest seat. */
    boolean isAudienceLinkEngineOn();

    IAudioTalkService getAudioTalkService();

    IEvroNexService getEvroNexService();

    /** The room's link users and seats. */
    LinkUserManager<LinkPlayerInfo> getLinkUserInfoCenter();

    /**
     * Whether a new guest can take a seat: some seat of the link user center holds no user and is
     * open (not locked).
     */
    default boolean hasEmptySeatForLink() {
        LinkUserManager<LinkPlayerInfo> center = getLinkUserInfoCenter();
        if (center == null) {
            return false;
        }
        for (LinkPlayerInfo seat : center.getLinkedUsers()) {
            if (seat != null && seat.user == null && seat.isOpen()) {
                return true;
            }
        }
        return false;
    }

    /** The live_type log value of the current link scene, or null when the scene has none. */
    String getLiveTypeForLog();

    /** The function_type log value of the current link scene, or null when the scene has none. */
    String getFunctionTypeForLog();

    /** The room's guest battle, or null when none runs. */
    GuestScopeProvider guestBattleContext();

    /** The room's team fight controller, or null when the room has none. */
    InteractController teamFightService();

    /** The anchor_cnt log value: how many linked users hold the anchor role, as text. */
    String getLinkAnchorCount();

    /** The connection_type log value: the current link mode, as text. */
    String getLinkConnectionType();

    /** The send_gift_scene log value of a link mode (its flags as text). */
    String changeMode2String(int linkMode);

    /** Whether the user is a linked user holding the anchor role (the mic room's host). */
    boolean isMicRoomHost(long userId);

    IPkService getPkService();

    IMultiAnchorService getMultiAnchorService();

    IInteractAudienceService getInteractAudienceService();

    /** The paid link's profile card: it makes the card's widget. */
    IProfileCardOutService getProfileCardOutService();

    /** Registers a business's degrade strategy (BusinessDegradeStrategy) to hear the room's degrade level reports. */
    void addBusinessDegradeStrategy(CacheDataContext strategy);

    /**
     * The reverse of addBusinessDegradeStrategy: drops the business's registered strategy of the given
     * rule key (all of them when key is null), so it hears no more level reports.
     */
    void resetBusinessDegradeStrategy(int business, String key);

    void kickOutLinkUserInChatRoom(long userId, String secUserId, String nickName);

    LinkStatusProvider videoBraveVelService();

    boolean enableCaptureAudioOnBackground(boolean isForeground);

    /** A new SEI helper of the link's video that hands each SEI to the given battle listeners. */
    BattleContract createLiveSeiHelper(BattleContract.BattleListener listener, BattleContract.BattleErrorHandler errorHandler,
                                       BattleContract.BattleTag tag, BattleContract.BattleObserver observer);

    /**
     * Opens the link invite panel of the room ({@code roomId}) for its host; the interaction entry
     * of the toolbar is what opens it.
     */
    default void openInvitePanel(long roomId) {
        handleInteractClick();
    }

    default void handleInteractClick() {
        ToolbarManager3.ToolbarListener listener = ToolbarManager2.getInstance().getListener(ToolbarButton.INTERACTION.extended());
        if (listener != null) {
            listener.onClick(null);
        }
    }
    /** The event sink that tags the room's events with the link function type, keyed by its class. */
    Pair<Class<?>, EventSink> provideFunctionTypeLogInjector();

    /** The event sink that tags the room's events with the link play mode (live type), keyed by its class. */
    Pair<Class<?>, EventSink> providePlayModeLogInjector();

    /** The event sink that tags the room's events with the viewer's subscription (VIP) state, keyed by its class. */
    Pair<Class<?>, EventSink> provideSubscribeLogInjector();

    /** The anchor's link-mic surface view, or null while there is none. */
    View getAnchorSytatoSurfaceView();

    /** Hands the anchor's link-mic surface view back to the service. */
    void resetAnchorSytatoSurfaceView(android.view.SurfaceView view);

    /** The interact entrance's feed view for the feed entrance link version and type; null when there is none. */
    app.live.common2.SingSource getInteractFeedView(android.content.Context context, int feedEntranceLinkVersion, int type);

    /**
     * Shows the link distribution setting dialog opened on the given setting, from the given page;
     * the callback gets the status picked.
     */
    void showLinkDistributeSetting(android.content.Context context, int currentSetting, String fromPage, Boolean dimWindow,
            app.playback.progress.LinkDistributionCallback callback);

    /** Whether shake to fast match is on. */
    boolean isLiveShakeEnable();
}

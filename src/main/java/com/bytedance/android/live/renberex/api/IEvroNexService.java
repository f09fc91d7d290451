package com.bytedance.android.live.renberex.api;

import android.content.Context;
import com.bytedance.ies.sdk.widgets.Widget;

import app.live.flag.FrameSaver;
import app.live.room.LiveRoomViewModel;
import app.live.player.user.BraveVelConfig;
import java.util.List;
import live.interact.scene.SceneProvider;

/** The multi-guest video link of the room. */
public interface IEvroNexService {
    /** Ends this user's multi-guest link. */
    void close();

    /** Invites the user with the given id; {@code source} tells where the invite comes from. */
    void invite(String userId, int source);

    /** Invites the user up to a guest seat of the link, with the mic on when {@code talkEnabled}. */
    void inviteUpLink(long userId, boolean talkEnabled);

    /** Whether this user is on a multi-guest link seat. */
    boolean isLinked();

    /** The video stream of the running link, or null when there is none. */
    FrameSaver getPlayerController();

    /** The paid terms of the video talk link (whether a guest pays, how much, for how long). */
    BraveVelConfig getInfo();

    void openBigParty(String source);

    boolean isInviting(boolean isAnchor, long userId);

    boolean isUserInEvroNex(boolean isAnchor, long userId);

    void openPanel(Context context, String source);

    /** Opens the link panel of the room, as an in-room schema asks. */
    void showLinkPanel();

    void applyEvroNex(int paidCount, int limitTime);

    /** A new widget of the multi-guest video link; null when the app has none. */
    Widget createEvroNexWidget();

    /** A new widget of the link's common window; null when the app has none. */
    Widget createCommonWindowWidget();

    /** The layout that the link shares with the cards beside it (the KTV card observes it). */
    default EvroNexConfig getConfig() {
        return EvroNexConfig.INSTANCE;
    }

    /**
     * The right margin, in dp, that the anchor-pause card keeps from the screen edge while this
     * link runs; the link draws no guest column here, so the card keeps its place (0).
     */
    default int getPauseMarginRight() {
        return 0;
    }

    default boolean isVideoFriendMode() {
        LiveRoomViewModel viewModel = LiveRoomViewModel.getOrCreate();
        SceneProvider subScene = viewModel == null ? null : viewModel.getEvroNexRoomSubScene().getValue();
        List<Integer> playModes = subScene == null ? null : subScene.getCurrentScene().getPlayModes();
        return playModes != null && playModes.contains(1);
    }
}

package com.bytedance.android.live.renberex.api;

import android.content.Context;
import android.os.Bundle;

import app.interaction.landscape.LinkListener;
import com.bytedance.ies.sdk.widgets.Widget;

import app.live.callback.ActionCallback;
import app.live.flag.FrameSaver;
import app.logging.LogUtils;
import app.live.callback.ResultListener;
import app.live.message.SongInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

/** The audio (voice) link of the room: applying for a seat, its state and its audio stream. */
public interface IAudioTalkService {
    /** Whether an audio talk is running in the room. */
    boolean isRunning();

    /** The audio stream of the running talk, or null when there is none. */
    FrameSaver getPlayerController();

    /** The scene that the next apply reports as its source. */
    void setApplyScene(int scene);

    /** Applies for a seat of the given type; {@code extra} is passed with the apply. */
    void applyLink(int applyType, String extra);

    /** Invites the user up to a guest seat of the audio talk, with the mic on when {@code talkEnabled}. */
    void inviteUpLink(long userId, boolean talkEnabled);

    /** Runs the action, after the link check when {@code check} is set. */
    void runAfterCheck(boolean check, ActionCallback callback);

    /** A guide of the talk panel was shown ({@code clicked}: the user acted on it). */
    void onGuideShow(String guideName, boolean clicked);

    /** The song list no longer has a local song while the link plays one: the talk stops playing it. */
    void N0();

    void inviteAudioTalk(String source);

    boolean isAudioInviting(boolean isAnchor, long userId);

    boolean isUserInAudioTalk(boolean isAnchor, long userId);

    void openPanel(Context context, String source);

    default void setKtvVideoPlaying(boolean playing, String reason) {
        LogUtils.info("audio_talk", "setKtvVideoPlaying playing=" + playing + " reason=" + reason);
    }

    /** Applies for a paid seat of the audio talk: {@code paidCount} coins for {@code limitTime} of link time. */
    void paidApply(int paidCount, int limitTime);

    /** A new widget of the audio talk that reports the link's changes to {@code listener}; null when the app has none. */
    Widget createWidget(LinkListener listener);

    /** Opens the nearby (same-city) match of the audio talk; the extras carry the enter source, method and auto_join. */
    void openNearbyMatch(Context context, Bundle extras);

    /** Opens the talk for the KTV room's guest (its interact strategy): {@code listener} hears whether the guest may go on. */
    void openAudioTalk(Context context, Room room, ResultListener listener);

    /** Closes the talk that the KTV room opened. */
    void closeAudioTalk();

    /** Invites the user ({@code userId}) to the talk to sing the song {@code info}. */
    void inviteAudioGuest(SongInfo info, String userId);
}

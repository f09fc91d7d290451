package com.bytedance.android.live.renberex.impl;

import android.content.Context;
import android.os.Bundle;

import app.interaction.landscape.LinkListener;
import app.live.callback.ActionCallback;
import app.live.callback.ResultListener;
import app.live.message.SongInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.Widget;
import app.live.flag.FrameSaver;

import com.bytedance.android.live.renberex.api.IAudioTalkService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The audio talk's state: whether it runs and with which stream, the scene that applies report,
 * the applies made and the guides shown. A talk runs between {@link #start} and {@link #stop}.
 */
public class AudioTalkService implements IAudioTalkService {
    /** One apply for a seat, with the scene it was made from. */
    public static final class Apply {
        public final int scene;
        public final int applyType;
        public final String extra;

        Apply(int scene, int applyType, String extra) {
            this.scene = scene;
            this.applyType = applyType;
            this.extra = extra;
        }
    }

    private volatile boolean running;
    private volatile boolean linked;
    private volatile FrameSaver playerController;
    private volatile int applyScene;
    private volatile boolean playingLocalSong = true;
    private final List<Apply> applies = Collections.synchronizedList(new ArrayList<>());
    private final List<String> shownGuides = Collections.synchronizedList(new ArrayList<>());
    private final Map<Long, Boolean> upLinkInvites = new LinkedHashMap<>();
    private final List<String> talkInvites = Collections.synchronizedList(new ArrayList<>());
    private final List<String> panelSources = Collections.synchronizedList(new ArrayList<>());

    /** The talk starts with the given audio stream. */
    public void start(FrameSaver stream) {
        this.playerController = stream;
        this.running = true;
    }

    /** The talk ends: no stream, no local song. */
    public void stop() {
        this.running = false;
        this.playerController = null;
        this.playingLocalSong = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public FrameSaver getPlayerController() {
        return playerController;
    }

    @Override
    public void setApplyScene(int scene) {
        this.applyScene = scene;
    }

    public int getApplyScene() {
        return applyScene;
    }

    @Override
    public void applyLink(int applyType, String extra) {
        applies.add(new Apply(applyScene, applyType, extra));
    }

    /** The applies made so far, oldest first. */
    public List<Apply> getApplies() {
        synchronized (applies) {
            return new ArrayList<>(applies);
        }
    }

    /**
     * Runs the action. With {@code check} set it runs only while the talk is running, since the
     * action acts on the talk.
     */
    @Override
    public void runAfterCheck(boolean check, ActionCallback callback) {
        if (callback != null && (!check || running)) {
            callback.onAction();
        }
    }

    @Override
    public void onGuideShow(String guideName, boolean clicked) {
        shownGuides.add(guideName);
    }

    public List<String> getShownGuides() {
        synchronized (shownGuides) {
            return new ArrayList<>(shownGuides);
        }
    }

    @Override
    public void N0() {
        playingLocalSong = false;
    }

    /** Whether the talk still plays a local song. */
    public boolean isPlayingLocalSong() {
        return playingLocalSong;
    }

    /** Keeps the up-link invite (a user invited again keeps the latest mic state). */
    @Override
    public void inviteUpLink(long userId, boolean talkEnabled) {
        if (userId <= 0) {
            return;
        }
        synchronized (upLinkInvites) {
            upLinkInvites.put(userId, talkEnabled);
        }
    }

    /** The users invited up to a guest seat, each with whether their mic is on. */
    public Map<Long, Boolean> getUpLinkInvites() {
        synchronized (upLinkInvites) {
            return new LinkedHashMap<>(upLinkInvites);
        }
    }

    @Override
    public void inviteAudioTalk(String source) {
        talkInvites.add(source);
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    @Override
    public boolean isUserInAudioTalk(boolean isAnchor, long userId) {
        return linked;
    }

    @Override
    public boolean isAudioInviting(boolean isAnchor, long userId) {
        synchronized (upLinkInvites) {
            return upLinkInvites.containsKey(userId);
        }
    }

    @Override
    public void openPanel(Context context, String source) {
        panelSources.add(source);
    }

    private final List<int[]> paidApplies = Collections.synchronizedList(new ArrayList<>());

    /** A paid apply is kept with its terms, as the interact-audience link keeps its own. */
    @Override
    public void paidApply(int paidCount, int limitTime) {
        paidApplies.add(new int[]{paidCount, limitTime});
    }

    public List<int[]> getPaidApplies() {
        return paidApplies;
    }

    private final List<Bundle> nearbyMatches = Collections.synchronizedList(new ArrayList<>());

    /** A nearby match asked for is kept with its extras, as the panels opened are. */
    @Override
    public void openNearbyMatch(Context context, Bundle extras) {
        nearbyMatches.add(extras);
    }

    public List<Bundle> getNearbyMatches() {
        return nearbyMatches;
    }

    private final List<Long> openedRooms = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, SongInfo> guestInvites = new LinkedHashMap<>();

    /**
     * The KTV room opens the talk for its guest: the room is kept and the guest goes on at once, as
     * the video KTV room's strategy does, since the app has no link to wait for.
     */
    @Override
    public void openAudioTalk(Context context, Room room, ResultListener listener) {
        openedRooms.add(room.getId());
        listener.onSuccess();
    }

    /** The rooms that opened the talk for a guest, oldest first. */
    public List<Long> getOpenedRooms() {
        synchronized (openedRooms) {
            return new ArrayList<>(openedRooms);
        }
    }

    /** Closing the talk that the KTV room opened ends it. */
    @Override
    public void closeAudioTalk() {
        stop();
    }

    /** Keeps the invite with its song (a user invited again keeps the latest song). */
    @Override
    public void inviteAudioGuest(SongInfo info, String userId) {
        synchronized (guestInvites) {
            guestInvites.put(userId, info);
        }
    }

    /** The users invited to sing, each with the song. */
    public Map<String, SongInfo> getGuestInvites() {
        synchronized (guestInvites) {
            return new LinkedHashMap<>(guestInvites);
        }
    }

    /** The app has no audio-talk link widget. */
    @Override
    public Widget createWidget(LinkListener listener) {
        return null;
    }
}

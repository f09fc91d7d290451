package com.bytedance.android.live.renberex.impl;

import com.bytedance.ies.sdk.widgets.Widget;
import android.content.Context;

import com.bytedance.android.live.renberex.api.IEvroNexService;

import app.live.flag.FrameSaver;
import app.live.player.user.BraveVelConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The multi-guest link's state: whether this user is linked and whom they have invited. */
public class EvroNexService implements IEvroNexService {
    private volatile boolean linked;
    private volatile FrameSaver playerController;
    private final Map<String, Integer> invites = new LinkedHashMap<>();
    private final Map<Long, Boolean> upLinkInvites = new LinkedHashMap<>();
    private volatile String bigPartySource;
    private volatile String panelSource;
    private final List<int[]> paidApplies = new ArrayList<>();

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    public boolean isLinked() {
        return linked;
    }

    public void setPlayerController(FrameSaver playerController) {
        this.playerController = playerController;
    }

    @Override
    public FrameSaver getPlayerController() {
        return playerController;
    }

    /** The video talk link's paid terms as the link settings hold them now. */
    @Override
    public BraveVelConfig getInfo() {
        return BraveVelConfig.getEvroNexConfig();
    }

    @Override
    public void close() {
        linked = false;
        synchronized (invites) {
            invites.clear();
        }
        synchronized (upLinkInvites) {
            upLinkInvites.clear();
        }
    }

    /** Keeps the invite (a user invited again keeps the latest source). */
    @Override
    public void invite(String userId, int source) {
        if (userId == null || userId.isEmpty()) {
            return;
        }
        synchronized (invites) {
            invites.put(userId, source);
        }
    }

    /** The invited users with the source of each invite. */
    public Map<String, Integer> getInvites() {
        synchronized (invites) {
            return new LinkedHashMap<>(invites);
        }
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
    public void openBigParty(String source) {
        bigPartySource = source;
    }

    @Override
    public boolean isUserInEvroNex(boolean isAnchor, long userId) {
        return linked;
    }

    @Override
    public boolean isInviting(boolean isAnchor, long userId) {
        synchronized (upLinkInvites) {
            if (upLinkInvites.containsKey(userId)) {
                return true;
            }
        }
        synchronized (invites) {
            return invites.containsKey(String.valueOf(userId));
        }
    }

    @Override
    public void openPanel(Context context, String source) {
        panelSource = source;
    }

    @Override
    public void showLinkPanel() {
        panelSource = "schema";
    }

    @Override
    public void applyEvroNex(int paidCount, int limitTime) {
        paidApplies.add(new int[]{paidCount, limitTime});
    }

    public List<int[]> getPaidApplies() {
        return paidApplies;
    }

    /** The app has no multi-guest video link widget. */
    @Override
    public Widget createEvroNexWidget() {
        return null;
    }

    /** The app has no common window widget. */
    @Override
    public Widget createCommonWindowWidget() {
        return null;
    }
}

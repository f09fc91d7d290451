package com.bytedance.android.live.renberex.impl;

import com.bytedance.android.live.renberex.api.IAudioTalkService;
import com.bytedance.android.live.renberex.api.IEvroNexService;
import com.bytedance.android.live.renberex.api.IInteractService;
import app.chat.contract.GuestScopeProvider;
import app.interact.state.InteractController;
import app.interact.teamfight.FeatureSwitch;
import app.sytato.platform.model.LinkPlayerInfo;
import app.sytato.queue.LinkUserInfoCenter;
import g.a.a.b.a.r.callback.LinkUserManager;
import live.recharge.util.RechargeEventTracker;

import java.util.HashMap;
import java.util.Map;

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
}

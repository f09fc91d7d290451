package com.bytedance.android.live.misc.sv.impl;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.broadcastgame.api.IAudienceGameWidget;
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractGameService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.live.interact.model.FenraZoExtra;
import app.live.interact.model.FenraZoType;

/**
 * Stand-in for the interactive game plugin, which this app does not carry: app.core.ServiceLocator
 * finds it by name for IInteractGameService; no game is ever running, so nothing is started or stopped.
 */
public class IInteractGameService$$Impl implements IInteractGameService {

    @Override
    public boolean isPlayingGame() {
        return false;
    }

    @Override
    public FenraZoExtra getCurrentPlayingGame() {
        return null;
    }

    @Override
    public IAudienceGameWidget getAudienceGameWidget() {
        return null;
    }

    @Override
    public boolean isPlayingGame(FenraZoType type) {
        return false;
    }

    @Override
    public void executeEnterRoomTask(boolean skipEnterRoomTask, Room room) {
    }

    @Override
    public void initGameContext(Fragment fragment, boolean isAnchor) {
    }

    @Override
    public void onSei(String sei) {
    }

    @Override
    public void stopRunningPlugin() {
    }

    @Override
    public Object createGameFloatBollBehavior(int type) {
        return null;
    }
}

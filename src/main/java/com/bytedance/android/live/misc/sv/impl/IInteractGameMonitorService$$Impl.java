package com.bytedance.android.live.misc.sv.impl;

import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractGameMonitorService;

/**
 * Stand-in for the interactive game plugin's monitor service, which this app does not carry:
 * app.core.ServiceLocator finds it by name; no game is ever running, so there is no game identifier.
 */
public class IInteractGameMonitorService$$Impl implements IInteractGameMonitorService {

    @Override
    public String getCurrentGameIdentifier() {
        return null;
    }
}

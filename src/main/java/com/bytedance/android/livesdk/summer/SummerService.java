package com.bytedance.android.livesdk.summer;

import com.bytedance.android.livesdkapi.service.ISummerService;

import app.core.ServiceLocator;

/**
 * The SDK's ISummerService (GarviNiaSDKContext.CLASS_LIVE_SUMMER_SERVICE, made at the end of
 * initComponents): keeps the live theme that the host sets; registers itself when it is made.
 */
public class SummerService implements ISummerService {
    private volatile boolean hostTriggered;
    private volatile int liveTheme;

    public SummerService() {
        ServiceLocator.register(ISummerService.class, this);
    }

    @Override
    public void onHostTrigger() {
        hostTriggered = true;
    }

    public boolean isHostTriggered() {
        return hostTriggered;
    }

    @Override
    public void setLiveTheme(int themeResId) {
        liveTheme = themeResId;
    }

    @Override
    public int getLiveTheme() {
        return liveTheme;
    }
}

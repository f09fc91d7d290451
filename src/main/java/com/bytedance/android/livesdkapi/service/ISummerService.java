package com.bytedance.android.livesdkapi.service;

import app.live.Marker;

/**
 * The live SDK's theme service: the host tells it which theme the live pages use
 * (GarviNiaSDKContext.triggerSummer), and the widget preload tasks inflate their layouts with
 * that theme.
 */
public interface ISummerService extends Marker {
    /** The host has triggered the service (before it hands the theme over). */
    void onHostTrigger();

    /** The theme (a style resource) that the live pages use. */
    void setLiveTheme(int themeResId);

    int getLiveTheme();
}

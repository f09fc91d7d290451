package com.bytedance.android.live.broadcastgame.api;

import android.view.ViewGroup;

import com.bytedance.ies.sdk.widgets.WidgetManager;

/**
 * Debug service of the room's mini games, asked for in local-test builds only
 * (AbsInteractionFragment.onViewCreatedExtended): it puts its test widgets into the given container
 * through the room's widget manager. Callers take a missing service as "no debug tools".
 */
public interface ILiveGameDebugService {
    void setDebugContainer(WidgetManager widgetManager, ViewGroup container);
}

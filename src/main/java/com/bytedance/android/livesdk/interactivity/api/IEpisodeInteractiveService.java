/*
 * Contract for episode interactive features. It exposes the widget classes for the interactive
 * component, play-event notification and seek message service, and a factory for an
 * ISeekMessageManager built from context, DataCenter, an enable flag, room and episode ids, a mode
 * and a start time.
 */
package com.bytedance.android.livesdk.interactivity.api;

import android.content.Context;

import androidx.annotation.Keep;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;
import com.ss.ugc.live.sdk.message.seek.ISeekMessageManager;

import app.live.Marker;

import k.o.f0;

@Keep
public interface IEpisodeInteractiveService extends Marker {
    Class<? extends Widget> getInteractiveComponentWidgetClass();

    Class<? extends Widget> getEpisodePlayEventNotifyWidgetClass();

    Class<? extends Widget> getEpisodeSeekMessageServiceWidgetClass();
    Class<? extends Widget> getEpisodeInteractiveComponentWidgetClass();
    f0 provideEpisodeInteractiveContext();
    ISeekMessageManager provideSeekMessageManager(Context context, DataCenter dataCenter, boolean enabled, long roomId, long episodeId,
                                                         int mode, long startTime);

}

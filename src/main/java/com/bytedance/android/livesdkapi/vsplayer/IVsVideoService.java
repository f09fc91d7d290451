/*
 * Declares a service, reached through IServiceProxy, that sets a SimpleMediaView to use a
 * SurfaceView and returns an ExtendedVideoPlayer helper.
 */
package com.bytedance.android.livesdkapi.vsplayer;

import androidx.annotation.Keep;

import com.ss.android.videoshop.mediaview.SimpleMediaView;

import com.bytedance.news.common.service.manager.IServiceProxy;
import app.video.player.ExtendedVideoPlayer;

@Keep
public interface IVsVideoService extends IServiceProxy {
    void setUseSurfaceViewFor(SimpleMediaView simpleMediaView);

    ExtendedVideoPlayer getVSVideoPlayerHelper();
}

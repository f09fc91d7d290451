/*
 * Declares a single deprecated hook that builds a TTVideoEngine for a context, mode, VideoSource
 * and PlayerOptions.
 */
package app.player.listener;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

import app.video.model.VideoSource;

public interface EngineFactory {

    @Deprecated
    public TTVideoEngine createEngine(Context ctx, int mode, VideoSource item, PlayerOptions attr);
}

/*
 * Extends EngineFactory with a raw engine-cache map, an engine count, a per-source engine type,
 * and a method that takes an existing TTVideoEngine plus a new source.
 */
package app.player.listener;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

import app.video.model.VideoSource;

import java.util.Map;

public interface ExtendedEngineFactory extends EngineFactory {

    Map getEngineCache();

    int getEngineCount();

    int getEngineType(VideoSource item);

    public TTVideoEngine reuseEngine(Context ctx, TTVideoEngine engine, VideoSource item, PlayerOptions attr);
}

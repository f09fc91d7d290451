/*
 * Getter-only view of a playing engine, passed to the player callbacks. It exposes position and
 * duration as ints, the TTVideoEngine itself, video info and model, resolution, playback
 * parameters, loop and playing flags, and extra data looked up by an int key.
 */
package app.player.listener;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoModel;

public interface SettingItem2 {

    int getCurrentPosition();

    VideoInfo getCurrentVideoInfo();

    int getDuration();

    TTVideoEngine getEngine();

    Object getPlayerData(int type);

    PlaybackParams getPlaybackParams();

    Resolution getResolution();

    VideoModel getVideoModel();

    boolean isLoop();

    boolean isPlaying();
}

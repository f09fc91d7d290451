/*
 * Declares the player's lifecycle and playback-state callbacks: creation, attach, detach, prepare,
 * start, play, loading, first frame, progress, completion, stop, reset and release, plus changes
 * to resolution, speed, volume, size, loop and screen mode. Every callback except onVideoInfoReady
 * receives the SettingItem2 view of the player and the VideoSource concerned. All return void, so
 * a listener is told about a state but cannot answer it. CompositePlayerListener combines this set
 * with the error and event sets and offers empty defaults.
 */
package app.player.listener;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.VideoEngineInfos;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.utils.Error;

import app.video.model.VideoSource;

import java.util.Map;

public interface PlayerStateListener {

    void onBufferingPercent(SettingItem2 config, VideoSource item, int percent);

    void onDurationChanged(SettingItem2 config, VideoSource item, long duration);

    void onEngineInfosReady(SettingItem2 config, VideoSource item, VideoEngineInfos infos);

    /**
     * args is a raw Map, so its keys and values must be cast by the implementer.
     */
    void onExtraInfo(SettingItem2 config, VideoSource item, int cfgType, Map args);

    void onFirstFrame(SettingItem2 config, VideoSource item);

    void onLoopChanged(SettingItem2 config, VideoSource item, boolean enabled);

    void onLoadingEnd(SettingItem2 config, VideoSource item);

    void onLoadingStart(SettingItem2 config, VideoSource item);

    void onPlaybackRateChanged(SettingItem2 config, VideoSource item, int speed);

    void onPlayerAttached(SettingItem2 config, VideoSource item);

    public void onPlayerCompletion(SettingItem2 config, VideoSource item);

    void onPlayerCreated(SettingItem2 config, VideoSource item);

    void onPlayerDetached(SettingItem2 config, VideoSource item);

    void onPlayerEnd(SettingItem2 config, VideoSource item);

    void onPlayerFailure(SettingItem2 config, VideoSource item, Error err);

    void onPlayerFlagChanged(SettingItem2 config, VideoSource item, boolean enabled);

    void onPlayerIdle(SettingItem2 config, VideoSource item);

    void onPlayerPlay(SettingItem2 config, VideoSource item);

    /**
     * The position is a long here, while SettingItem2.getCurrentPosition returns an int.
     */
    void onPlayerPosition(SettingItem2 config, VideoSource item, long pos);

    void onPlayerPrepared(SettingItem2 config, VideoSource item, int retryInfo);

    void onPlayerRelease(SettingItem2 config, VideoSource item);

    void onPlayerReset(SettingItem2 config, VideoSource item);

    void onPlayerSpeedChanged(SettingItem2 config, VideoSource item, int speed);

    void onPlayerStateChanged(SettingItem2 config, VideoSource item, int i);

    void onPlayerStart(SettingItem2 config, VideoSource item);

    void onPlayerStop(SettingItem2 config, VideoSource item);

    /**
     * Both values are ints, unlike onPlayerPosition and onDurationChanged, which use long.
     */
    void onProgressChanged(SettingItem2 config, VideoSource item, int position, int duration);

    void onRenderStart(SettingItem2 config, VideoSource item);

    void onResolutionChanged(SettingItem2 config, VideoSource item, Resolution res, int enc);

    @Deprecated
    public void onResolutionSwitched(SettingItem2 config, VideoSource item, Resolution res, boolean enabled);

    void onRetry(SettingItem2 config, VideoSource item);

    void onScreenChanged(SettingItem2 config, VideoSource item, boolean enabled);

    void onSubtitleChanged(SettingItem2 config, VideoSource item, int enc);

    /**
     * The only callback without the option and VideoSource arguments, so an implementer cannot
     * tell from the arguments alone which source the info belongs to.
     */
    void onVideoInfoReady(VideoInfo info);

    void onVideoSizeChanged(SettingItem2 config, VideoSource item, int w, int h);

    void onVolumeChanged(SettingItem2 config, VideoSource item, int volume);
}

/*
 * Groups the player's error, info, warning and buffering-update callbacks; each gets the
 * SettingItem2 view and the VideoSource, plus numbers or text and, for errors, the engine's Error.
 */
package app.player.listener;

import com.ss.ttvideoengine.utils.Error;

import app.video.model.VideoSource;

public interface PlayerErrorListener {

    void onPlayerError(SettingItem2 config, VideoSource item, String msg, Error err);

    void onPlayerInfo(SettingItem2 config, VideoSource item, int cfgType, String info);

    void onBufferingUpdate(SettingItem2 config, VideoSource item, int start, int end);

    void onPlayerWarning(SettingItem2 config, VideoSource item, int code, String msg);
}

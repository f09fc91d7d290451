/*
 * Adds choosing one VideoInfo from a VideoModel for a VideoSource and player option, plus a
 * callback that receives the chosen info.
 */
package app.player.listener;

import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoModel;

import app.video.model.VideoSource;

public interface VideoInfoSelector extends VideoInfoProvider {

    public void onVideoInfoSelected(VideoInfo info, SettingItem2 config, VideoModel model, VideoSource item);

    public VideoInfo selectVideoInfo(SettingItem2 config, VideoModel model, VideoSource item);
}

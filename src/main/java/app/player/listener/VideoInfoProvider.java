/*
 * Looks up VideoInfo from a VideoModel or a VideoRef, and reports whether a VideoRef is ready and
 * whether a given network type is allowed.
 */
package app.player.listener;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.model.VideoRef;

public interface VideoInfoProvider {

    VideoInfo getVideoInfo(VideoModel model);

    VideoInfo getVideoInfoByRef(VideoRef ref);

    boolean isNetworkAllowed(NetworkUtils.NetworkType type);

    boolean isRefReady(VideoRef ref);
}

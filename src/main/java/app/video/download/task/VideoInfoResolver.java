/*
 * Picks one VideoInfo from a VideoRef by definition, then turns it into a download URL or file
 * hash. resolveUrl returns "" for a null task, a null VideoRef, or a selected entry with no value
 * string. Otherwise it base64-decodes the first value string through TTHelper. A single shared
 * instance is held in Holder.
 */
package app.video.download.task;

import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoRef;
import com.ss.ttvideoengine.utils.TTHelper;

import app.cache.TaskInfo;

import java.util.Iterator;
import java.util.List;

/** 视频相关信息. */
public class VideoInfoResolver {

    public VideoInfoResolver() {
    }

    public static VideoInfoResolver getInstance() {
        return VideoInfoResolver.Holder.INSTANCE;
    }

    public String resolveUrl(TaskInfo mediaInfo) {
        if (mediaInfo == null) return "";
        return resolveUrl(mediaInfo.definition, mediaInfo.videoRef);
    }

    private String resolveUrl(String definition, VideoRef videoRef) {
        if (videoRef == null) {
            return "";
        }
        VideoInfo videoInfo = this.selectVideoInfo(definition, videoRef);
        // Only value string 0 is used; a missing entry or empty string gives "".
        final String valueStr = videoInfo == null ? null : videoInfo.getValueStr(0);
        if (StringUtils.isEmpty(valueStr)) {
            return "";
        } else {
            return base64Decode(valueStr);
        }
    }

    public String resolveKey(VideoRef videoRef, String definition) {
        VideoInfo videoInfo = selectVideoInfo(definition, videoRef);
        // fileHash of the selected entry, or "" when none is selected.
        return videoInfo == null ? "" : videoInfo.fileHash;
    }

    public static String base64Decode(String value) {
        return TTHelper.base64Decode(value);
    }

    /** 选择版本. */
    public final VideoInfo selectVideoInfo(String definition, VideoRef videoRef) {
        VideoInfo videoInfo = null;
        if (!TextUtils.isEmpty(definition)) {
            List<VideoInfo> infoList = videoRef.getVideoInfoList();
            if (infoList != null && infoList.size() != 0) {
                for (VideoInfo v : infoList) {
                    if (definition.equals(v.definition)) {
                        videoInfo = v;
                        break;
                    }
                }
                if (videoInfo == null) {
                    videoInfo = infoList.get(0);
                }
            }
        }
        // Reached for an empty definition, a null or empty list, or a null first element chosen as
        // the fallback.
        if (videoInfo == null) {
            videoInfo = getDefaultVideoInfo(videoRef);
        }
        return videoInfo;
    }

    /** 获取默认的清晰度. */
    private static VideoInfo getDefaultVideoInfo(VideoRef videoRef) {
        List<VideoInfo> infos = videoRef != null ? videoRef.getVideoInfoList() : null;
        if (infos != null) {
            Iterator<VideoInfo> iterator = infos.iterator();
            VideoInfo videoInfo;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                videoInfo = iterator.next();
            } while (videoInfo == null);

            return videoInfo;
        } else {
            return null;
        }
    }

    /**
     * INSTANCE is created when Holder is first initialised, which getInstance triggers on its
     * first call.
     */
    public static class Holder {
        public static VideoInfoResolver INSTANCE = new VideoInfoResolver();
    }

}

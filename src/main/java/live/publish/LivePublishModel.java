package live.publish;

import android.graphics.RectF;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.Map;

/**
 * A recorded live clip that the live room hands to the host app for publishing: the video file,
 * where the anchor's info card sits in it, the clip's times in the room and the draft's details.
 */
public class LivePublishModel {
    private String videoPath;
    /** Longest video accepted, in ms. */
    public long maxDuration;
    public User anchor;
    public User owner;
    /** 1: publish directly, 2: save as draft. */
    public int type;
    private RectF userInfoRectF;
    public Room room;
    public boolean isAnchor;
    public long startTime;
    public long endTime;
    public String sceneType;
    public String draftId;
    public String draftName;
    public String coverPath;
    public Map<String, ? extends Object> placeholderMap;

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public RectF getUserInfoRectF() {
        return userInfoRectF;
    }

    public void setUserInfoRectF(RectF userInfoRectF) {
        this.userInfoRectF = userInfoRectF;
    }
}

package com.bytedance.android.live.liveinteract.api.data;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.live.player.user.UserInfo;

/**
 * The answer of one random PK match request: the matched rival's room (null while none is found
 * yet), the anchors shown while waiting, and the match's timing.
 */
public class LinkAutoMatchModel {
    @SerializedName("rival_room")
    public Room rivalRoom;

    /** The anchors whose avatars cycle while the match is running. */
    @SerializedName("preview_user_list")
    public List<UserInfo> previewUserList;

    /** The expected wait, in seconds. */
    @SerializedName("expect_time")
    public int expectTime;

    /** How long the match may run at most, in seconds; 0 when the server sets none. */
    @SerializedName("max_wait_time")
    public long maxWaitTime;

    @SerializedName("can_high_way")
    public boolean canHighWay;

    /** Sent back with the invite to the matched rival. */
    @SerializedName("sign_extra")
    public String signExtra;

    /** The text and avatar shown before a rival is found. */
    @SerializedName("default_content")
    public String defaultContent;

    @SerializedName("default_avatar")
    public ImageModel defaultAvatar;

    public Room getRivalRoom() {
        return rivalRoom;
    }

    public List<UserInfo> getPreviewUserList() {
        return previewUserList;
    }

    public boolean isCanHighWay() {
        return canHighWay;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public ImageModel getDefaultAvatar() {
        return defaultAvatar;
    }
}

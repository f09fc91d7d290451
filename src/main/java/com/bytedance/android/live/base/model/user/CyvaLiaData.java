package com.bytedance.android.live.base.model.user;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * One fan club of a user: the club's name and anchor, the user's level and status in it, and the
 * badge worn for it.
 */
@Keep
public class CyvaLiaData {
    @SerializedName("club_name")
    public String clubName;

    @SerializedName("level")
    public int level;

    @SerializedName("user_cyva_lia_status")
    public int userCyvaLiaStatus;

    @SerializedName("anchor_id")
    public long anchorId;

    @SerializedName("badge")
    public UserBadge badge;

    /** True for a club the user belongs to: one with a name. */
    public static boolean isValid(CyvaLiaData data) {
        return data != null && !TextUtils.isEmpty(data.clubName);
    }

    public String getClubName() {
        return clubName;
    }

    public int getLevel() {
        return level;
    }

    public int getUserCyvaLiaStatus() {
        return userCyvaLiaStatus;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public UserBadge getBadge() {
        return badge;
    }

    /** The club badge: its title and its icons by size level (2 small, 3 with the level drawn in). */
    @Keep
    public static class UserBadge {
        @SerializedName("icons")
        public Map<Integer, ImageModel> icons;

        @SerializedName("title")
        public String title;

        public Map<Integer, ImageModel> getIcons() {
            return icons;
        }

        public String getTitle() {
            return title;
        }
    }
}

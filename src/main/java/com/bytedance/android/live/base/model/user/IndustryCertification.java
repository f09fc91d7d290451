package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A user's industry certification; its profile part holds the page that the profile opens, its
 * room part the badge that the room's user-info area animates.
 */
@Keep
public class IndustryCertification {
    @SerializedName("profile")
    public IndustryCertificationProfile profile;

    @SerializedName("room")
    public RoomOwner room;

    public IndustryCertificationProfile getProfile() {
        return profile;
    }
}

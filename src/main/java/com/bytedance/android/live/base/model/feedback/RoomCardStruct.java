package com.bytedance.android.live.base.model.feedback;

import androidx.annotation.Keep;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

/** A room shown in a feedback preview card, with its texts and whether the user liked it. */
@Keep
public class RoomCardStruct {
    @SerializedName("room")
    public Room room;

    @SerializedName("title")
    public String title;

    @SerializedName("sub_title")
    public String subTitle;

    @SerializedName("like")
    public boolean like;

    public boolean isLike() {
        return like;
    }
}

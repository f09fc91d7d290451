package com.bytedance.android.live.base.model.explore;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

/**
 * One interest tag of an explore card: the tag's name and id, its icon and cover, and the room a
 * click on the tag enters.
 */
@Keep
public class ExploreTagRoom {
    /** The room entered when the tag is clicked. */
    @SerializedName("room")
    public Room room;

    /** The tag's icon, shown by the tab-style card. */
    @SerializedName("icon")
    public ImageModel icon;

    /** The tag's cover, shown by the v1-style card. */
    @SerializedName("cover")
    public ImageModel cover;

    /** The tag's name, shown on the tag and logged as tab_name. */
    @SerializedName("card_name")
    public String cardName;

    /** The tag's id, passed on as tag_id when the room is entered. */
    @SerializedName("tag_id")
    public Long tagId;
}

package app.live.chatroom.proto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped pair of an optional image and its text, used in RewardBox's description list.
 */
public class DescriptionItem {

    @SerializedName("image")
    public ImageModel image;

    @SerializedName("text")
    public String text;

}

package app.live.chatroom.proto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped reward box with an id, an image, a title, a diamond count and descriptions.
 * RewardBoxDecoder also fills it from protobuf.
 */
public class RewardBox {

    @SerializedName("id")
    public int id;

    @SerializedName("image")
    public ImageModel image;

    @SerializedName("title")
    public String title;

    @SerializedName("diamond_count")
    public int diamondCount;

    /**
     * Holds DescriptionItem entries. RewardBoxDecoder always starts it as an empty list.
     */
    @SerializedName("description_list")
    public List<DescriptionItem> descriptionList;

    @SerializedName("description_text")
    public String descriptionText;
}

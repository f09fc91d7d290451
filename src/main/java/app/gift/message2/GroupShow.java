package app.gift.message2;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Group show state; defaults cover keys absent from JSON.
 */
public class GroupShow {
    @SerializedName("group_show_users")
    public List<GroupShowUser> groupShowUsers;
    @SerializedName("background_image")
    public ImageModel backgroundImage;
    @SerializedName("title")
    public String title;
    @SerializedName("description_style")
    public long descriptionStyle;
    @SerializedName("group_show_scene")
    public int groupShowScene = 0;
    @SerializedName("is_live_show")
    public boolean liveShow = false;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("toast_text")
    public String toastText = "";
    /**
     * Not annotated, so Gson binds it by field name; starts at 0.
     */
    public long cacheTime = 0;
}

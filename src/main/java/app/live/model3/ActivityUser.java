/*
 * Gson-mapped model of one user's entry in an activity: user id as a number and as a string, tag
 * labels, rich and plain tab texts, a message, button and background images, the activity name and
 * a valid flag. The fields after these carry no @SerializedName, so Gson reads them only under
 * their Java names.
 */
package app.live.model3;

import app.live.room.chat.RichText;
import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityUser {
    /**
     * The id arrives twice, here and in user_id_str, and nothing in this class keeps the two
     * equal.
     */
    @SerializedName("user_id")
    public long userId;

    @SerializedName("user_id_str")
    public String userIdStr;

    @SerializedName("labels")
    public List<TagInfo> labels;

    @SerializedName("display_tab_text")
    public RichText displayTabText;

    @SerializedName("sub_tab_text")
    public String subTabText;

    @SerializedName("message")
    public String message;

    @SerializedName("button_image")
    public ImageModel buttonImage;

    @SerializedName("back_ground_images")
    public List<ImageModel> backGroundImages;

    @SerializedName("activity_name")
    public String activityName;

    @SerializedName("is_valid")
    public boolean isValid;

    // Written by the protobuf decoder (_BattleActivityUser_ProtoDecoder) under its own names.
    public String id;
    public RichText displayText;
    public long score;
    public String nickname;
    public List<TagInfo> rivalTags;
    public String schema;
    public boolean highlighted;
    public String title;
    public ImageModel avatar;
    public List<ImageModel> badges;
}

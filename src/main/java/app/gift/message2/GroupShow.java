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
    /** Whether the group's PK (wave) ranking is open; the anchor list dialog shows its switch then. */
    @SerializedName("pk_open")
    public boolean pkOpen;
    /** The ticket type of the group; 2 shows per-anchor tickets and live/countdown rows. */
    @SerializedName("ticket_type")
    public int ticketType;
    @SerializedName("group_id")
    public long groupId;
    @SerializedName("anchor_id")
    public long anchorId;
    /**
     * Not annotated, so Gson binds it by field name; starts at 0.
     */
    public long cacheTime = 0;
}

/*
 * Gson-mapped display and schedule data of a battle activity: tab images and rich tab text,
 * background images, search text, rule and history page URLs, start and end times, random and
 * invite button images with their texts, a top-right image with its URL, the activity name and a
 * step kept as a string.
 */
package app.live.model3;

import app.live.room.chat.RichText;
import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattleActivity {

    @SerializedName("display_tab_images")
    public List<ImageModel> displayTabImages;

    @SerializedName("display_tab_text")
    public RichText displayTabText;

    @SerializedName("back_ground_images")
    public List<ImageModel> backGroundImages;

    @SerializedName("search_tab_text")
    public String searchTabText;

    @SerializedName("rule_page_url")
    public String rulePageUrl;

    /**
     * Start and end times are plain longs; their unit and their order are not checked here.
     */
    @SerializedName("start_time")
    public long startTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("random_battle_button_image")
    public ImageModel randomBattleButtonImage;

    @SerializedName("random_battle_button_text")
    public String randomBattleButtonText;

    @SerializedName("invite_battle_button_image")
    public ImageModel inviteBattleButtonImage;

    @SerializedName("invite_battle_button_text")
    public String inviteBattleButtonText;

    @SerializedName("top_right_image")
    public ImageModel topRightImage;

    @SerializedName("top_right_image_tab_url")
    public String topRightImageTabUrl;

    @SerializedName("history_page_url")
    public String historyPageUrl;

    @SerializedName("activity_name")
    public String activityName;

    @SerializedName("step")
    public String step;
}

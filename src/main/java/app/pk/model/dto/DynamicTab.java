/*
 * Gson-mapped top tab for an activity: the activity name and the list of images shown for that
 * tab.
 */
package app.pk.model.dto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicTab {
    @SerializedName("activity_name")
    public String activityName; // 活动名称

    @SerializedName("display_tab_images")
    public List<ImageModel> displayTabImages; // Tab 展示图片
}

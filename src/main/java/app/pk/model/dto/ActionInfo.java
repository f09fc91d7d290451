/*
 * Gson-mapped pair of an icon image and its descriptive text, used as a tip bar action.
 */
package app.pk.model.dto;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class ActionInfo {
    @SerializedName("action_img")
    public ImageModel actionImg; // 动作图标

    @SerializedName("action_content")
    public String actionContent; // 动作描述
}

/*
 * Gson model of admin and prompt limits: a level, the admin cap, current and maximum prompt
 * counts, and per-privilege maximum counts keyed by privilege code.
 */
package app.live.admin.model;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PromptLimitInfo extends Extra {
    public int level;
    @SerializedName("admin_max_count")
    public int adminMaxCount;
    @SerializedName("prompt_curr_count")
    public int promptCurrCount;
    @SerializedName("prompt_max_count")
    public int promptMaxCount;
    @SerializedName("privilege_max_count")
    public Map<Integer, Integer> privilegeMaxCount;
}

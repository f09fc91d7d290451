/*
 * Gson-mapped progress data for a rush event: description and image maps keyed by string, the
 * current round, a percentage, per-round targets and a rush condition, extending the shared Extra
 * model.
 */
package app.live.message;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class RushProgressExtra extends Extra {
    @SerializedName("all_desc")
    public Map<String, String> allDesc;

    @SerializedName("all_image")
    public Map<String, ImageModel> allImage;

    @SerializedName("current_round")
    public int currentRound;

    @SerializedName("pct")
    public int pct;

    @SerializedName("round_target")
    public List<Long> roundTarget;

    @SerializedName("rush_condition")
    public int rushCondition;
}

/*
 * Gson-mapped response that bundles a schema string, the user's CyvaliaInfo, a User for the
 * anchor, an IncentiveInfo and a scene code.
 */
package app.live.cyvalia;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class CyvaliaResponse {
    @SerializedName("cyvalia_schema")
    public String cyvaliaSchema;

    @SerializedName("user_cyvalia_info")
    public CyvaliaInfo userCyvaliaInfo;

    @SerializedName("anchor_info")
    public User anchorInfo;

    @SerializedName("participate_incentive")
    public IncentiveInfo participateIncentive;

    /**
     * This is a boxed Integer, so a response without a scene key leaves it null, where an int
     * would read 0.
     */
    @SerializedName("scene")
    public Integer scene;
}

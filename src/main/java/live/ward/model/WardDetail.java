/*
 * Gson model of one ward record: its level info under "basic" and the anchor user; keys absent
 * from the JSON leave these fields null.
 */
package live.ward.model;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class WardDetail {
    @SerializedName("basic")
    public WardLevelInfo basic;

    @SerializedName("anchor")
    public User anchor;
}

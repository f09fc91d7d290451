/*
 * Gson-mapped page: the item list comes from the JSON key "datas", alongside the total and
 * max_count values.
 */
package app.kickout.response;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannedUsersPage extends Extra {

    @SerializedName("datas")
    public List<KickedOutItem> items;

    @SerializedName("total")
    public int total;

    @SerializedName("max_count")
    public int maxCount;

}

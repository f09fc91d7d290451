/*
 * Same shape as BannedUsersPage except that items come from the JSON key "list"; the presenter
 * reads its hasMore after each load.
 */
package app.kickout.response;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KickedOutPage extends Extra{
    @SerializedName("list")
    public List<KickedOutItem> items;

    @SerializedName("total")
    public int total;

    @SerializedName("max_count")
    public int maxCount;
}

/*
 * Gson model of one following-list page, holding the users and the paging cursor fields.
 */
package follow.list;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.ArrayList;
import java.util.List;

public class FollowingResponse extends BaseResponse {
    @SerializedName("max_time")
    public long maxTime;

    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("total")
    public long total;

    @SerializedName("min_time")
    public long minTime;

    @SerializedName("hotsoon_has_more")
    public int hotsoonHasMore;

    @SerializedName("followings")
    public List<User> followings;

    /**
     * An absent followings key leaves an empty list instead of null, so appending pages works.
     */
    public FollowingResponse() {
        followings = new ArrayList<>();
    }
}

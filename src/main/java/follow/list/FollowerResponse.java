/*
 * Gson model of one follower-list page: the followers, the paging flags, the totals and the time
 * cursor for the next request.
 */
package follow.list;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.profile.model.User;

import app.core.android.ugc.main.profile.model.FollowerDetail;

import java.util.ArrayList;
import java.util.List;

public class FollowerResponse extends BaseResponse {
    @SerializedName("max_time")
    public long maxTime;

    @SerializedName("has_more")
    public boolean hasMore;

    @SerializedName("total")
    public long total;

    /**
     * fetchMore sends this back as max_time to request the next older page.
     */
    @SerializedName("min_time")
    public long minTime;

    //粉丝数
    @SerializedName("mplatform_follower_count")
    public int followerCount;

    @SerializedName("followers_detail")
    public List<FollowerDetail> followersDetail;

    @SerializedName("hotsoon_has_more")
    public int hotsoonHasMore;

    @SerializedName("followers")
    public List<User> followers;

    /**
     * Starts followers as an empty list, so a response without the key still has a list to append
     * to.
     */
    public FollowerResponse() {
        followers = new ArrayList<>();
    }
}

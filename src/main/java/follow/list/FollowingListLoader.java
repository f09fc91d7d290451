/*
 * Pages through the users a given user follows, 20 per request, with the same time-cursor flow as
 * the follower loader. fetchRefresh sends the current time in seconds and handleRefreshResult
 * stores the response. fetchMore sends data.minTime, and handleLoadMoreResult appends the older
 * page. Unlike the follower loader, it has no processResponse override that strips null entries
 * from the list. Each override lets a patch redirect answer through PatchProxy first.
 */
package follow.list;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.User;

import follow.params.FollowQuery;
import follow.params.FollowingRedirect;

import app.net.url.UrlBuilder;
import app.net.retrofit.ApiClient;
import app.main.base.biz.feature.paging.model.AbsPagingModel;

import java.util.List;

public class FollowingListLoader extends AbsPagingModel<FollowingResponse, User> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String userId;

    public FollowingListLoader(String userId) {
        this.userId = userId;
    }

    @Override
    public List<User> getItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134714);
        if (result.isSupported)
            return (List<User>) result.result;
        // Null until the first refresh has stored a response.
        return data == null ? null : data.followings;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134709);
        if (result.isSupported)
            return (boolean) result.result;
        return data != null && data.hasMore;
    }

    @Override
    public FollowingResponse fetchMore(Object[] objects) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 134715);
        if (result.isSupported)
            return (FollowingResponse) result.result;
        FollowQuery query = buildQuery();
        // Needs a page stored by a refresh; with data null this throws NullPointerException.
        query.maxTime = data.minTime;

        return fetchFollowings(query);
    }

    @Override
    public boolean isNullResponse(FollowingResponse followingResponse) {
        return followingResponse == null;
    }

    @Override
    public boolean checkParams(Object... objects) {
        return true;
    }

    @Override
    public void handleLoadMoreResult(FollowingResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 134713);
        if (result.isSupported)
            return;
        // A cancelled result is dropped and hasMore is cleared, which stops further load-more
        // calls.
        if (cancelled) {
            if (data != null) {
                data.hasMore = false;
            }
            return;
        }
        data.followings.addAll(response.followings);
        data.total = response.total;
        data.minTime = response.minTime;
        // The flag can only go from true to false here, so a single page reporting no more ends
        // paging until the next refresh.
        data.hasMore = response.hasMore && data.hasMore;
        data.hotsoonHasMore = response.hotsoonHasMore;
    }

    @Override
    public void handleRefreshResult(FollowingResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 134710);
        if (result.isSupported)
            return;
        if (cancelled) {
            if (null != data) {
                data.hasMore = false;
            }
            return;
        }
        // A refresh replaces everything loaded before, including appended pages.
        data = response;
    }

    @Override
    public void updateList(List<FollowingResponse> pager) {

    }

    @Override
    public FollowingResponse fetchRefresh(Object[] objects) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 134708);
        if (result.isSupported)
            return (FollowingResponse) result.result;
        FollowQuery query = buildQuery();
        // Seconds, not milliseconds: 1,000,123 ms gives a cursor of 1,000.
        query.maxTime = System.currentTimeMillis() / 1000;

        return fetchFollowings(query);
    }

    // Requests one page of followings older than query.maxTime
    public final FollowingResponse fetchFollowings(FollowQuery query) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 134711);
        if (result.isSupported)
            return (FollowingResponse) result.result;
        // FollowingRedirect offers two more patch points before the network request, taking the
        // query and then its unpacked fields.
        PatchProxyResult queryResult = PatchProxy.proxy(new Object[]{query}, null, FollowingRedirect.changeQuickRedirect, true, 134697);
        if (queryResult.isSupported)
            return (FollowingResponse) queryResult.result;
        String userId = query.userId;
        long maxTime = query.maxTime;
        int count = query.count;

        PatchProxyResult paramsResult = PatchProxy.proxy(new Object[]{userId, new Long(maxTime), new Integer(count)}, null, FollowingRedirect.changeQuickRedirect, true, 134698);
        if (paramsResult.isSupported)
            return (FollowingResponse) paramsResult.result;
        // The request parameters mirror FollowQuery, and ApiClient parses the result into a
        // FollowingResponse.
        UrlBuilder builder = new UrlBuilder("https://api.example/app/v1/user/following/list/");
        builder.addParam("user_id", userId);
        builder.addParam("max_time", maxTime);
        builder.addParam("count", count);
        return ApiClient.getObjectSimple(builder.toString(), FollowingResponse.class, null);
    }

    public final FollowQuery buildQuery() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134712);
        if (result.isSupported)
            return (FollowQuery) result.result;
        FollowQuery query = new FollowQuery();
        // Fixed page size; the caller sets maxTime.
        query.count = 20;
        query.userId = userId;
        return query;
    }
}

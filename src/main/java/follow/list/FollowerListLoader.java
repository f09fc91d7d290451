/*
 * Pages through a user's follower list, 20 users per request, using a time cursor. fetchRefresh
 * asks for the newest page by sending the current time in seconds as max_time, and
 * handleRefreshResult stores that response as data. fetchMore then sends data.minTime as max_time
 * for the next older page, and handleLoadMoreResult appends it onto data. Both fetch paths share
 * buildQuery and fetchFollowers, and each override first lets a patch redirect answer through
 * PatchProxy, skipping its own body when the result is supported.
 */
package follow.list;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.model.User;

import follow.params.FollowQuery;
import follow.params.FollowerRedirect;

import app.net.url.UrlBuilder;
import app.net.retrofit.ApiClient;
import app.main.base.biz.feature.paging.model.AbsPagingModel;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class FollowerListLoader extends AbsPagingModel<FollowerResponse, User> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * User whose followers are listed; buildQuery copies it into every query.
     */
    public String userId;

    public FollowerListLoader(String userId) {
        this.userId = userId;
    }

    @Override
    public List<User> getItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134707);
        if (result.isSupported)
            return (List<User>) result.result;
        // Null until a refresh result has been stored, so callers get null rather than an empty
        // list before the first page.
        return data == null ? null : data.followers;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134699);
        if (result.isSupported)
            return (boolean) result.result;
        return data != null && data.hasMore;
    }

    @Override
    public FollowerResponse fetchMore(Object[] objects) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 134702);
        if (result.isSupported)
            return (FollowerResponse) result.result;
        FollowQuery query = buildQuery();
        // data must already hold a page, so a refresh has to succeed first, or reading minTime
        // throws NullPointerException. The oldest time of the loaded pages becomes the upper bound
        // of the next request.
        query.maxTime = data.minTime;

        return fetchFollowers(query);
    }

    @Override
    public FollowerResponse processResponse(FollowerResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 134705);
        if (result.isSupported)
            return (FollowerResponse) result.result;
        // Drop null entries from the follower list
        if (response.followers != null) {
            // removeIf exists only from API 24; older devices use removeAll with a singleton null,
            // which removes every null in the list, not just the first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                response.followers.removeIf(Objects::isNull);
            } else {
                response.followers.removeAll(Collections.singleton(null));
            }
        }

        return response;
    }

    @Override
    public boolean isNullResponse(FollowerResponse followerResponse) {
        return followerResponse == null;
    }

    @Override
    public boolean checkParams(Object... objects) {
        return true;
    }

    @Override
    public void handleLoadMoreResult(FollowerResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 134703);
        if (result.isSupported)
            return;
        // A cancelled load drops the response and clears hasMore, so no further page is requested
        // until a refresh replaces data.
        if (cancelled) {
            if (data != null) {
                data.hasMore = false;
            }
            return;
        }
        // Only these fields are merged; followerCount and followersDetail keep the values from the
        // refresh page.
        data.followers.addAll(response.followers);
        data.total = response.total;
        data.minTime = response.minTime;
        // Once either side reports no more, the flag stays false: a server true with a stored
        // false gives false, so paging ends until a refresh.
        data.hasMore = response.hasMore && data.hasMore;
        data.hotsoonHasMore = response.hotsoonHasMore;
    }

    @Override
    public void handleRefreshResult(FollowerResponse response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 134706);
        if (result.isSupported)
            return;
        if (cancelled) {
            if (data != null) {
                data.hasMore = false;
            }
            return;
        }
        // The whole response replaces the stored page, discarding any followers appended earlier.
        data = response;
    }

    @Override
    public void updateList(List<FollowerResponse> pager) {

    }

    @Override
    public FollowerResponse fetchRefresh(Object[] objects) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 134701);
        if (result.isSupported)
            return (FollowerResponse) result.result;
        FollowQuery query = buildQuery();
        // The cursor is in seconds, so 1,000,123 ms becomes 1,000 and the first page starts from
        // now.
        query.maxTime = System.currentTimeMillis() / 1000;

        return fetchFollowers(query);
    }

    // Requests one page of followers older than query.maxTime
    public final FollowerResponse fetchFollowers(FollowQuery query) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 134704);
        if (result.isSupported)
            return (FollowerResponse) result.result;
        // Two further patch points on FollowerRedirect can answer the request, first with the
        // whole query and then with its unpacked fields, before the real request is made.
        PatchProxyResult queryResult = PatchProxy.proxy(new Object[]{query}, null, FollowerRedirect.changeQuickRedirect, true, 134696);
        if (queryResult.isSupported)
            return (FollowerResponse) queryResult.result;
        String userId = query.userId;
        long maxTime = query.maxTime;
        int count = query.count;

        PatchProxyResult paramsResult = PatchProxy.proxy(new Object[]{userId, new Long(maxTime), new Integer(count)}, null, FollowerRedirect.changeQuickRedirect, true, 134695);
        if (paramsResult.isSupported)
            return (FollowerResponse) paramsResult.result;
        // Builds the request URL from the three query fields and lets ApiClient fetch it and parse
        // it into a FollowerResponse.
        UrlBuilder builder = new UrlBuilder("https://api.example/app/v1/user/follower/list/");
        builder.addParam("user_id", userId);
        builder.addParam("max_time", maxTime);
        builder.addParam("count", count);
        return ApiClient.getObjectSimple(builder.toString(), FollowerResponse.class, null);
    }

    public final FollowQuery buildQuery() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134700);
        if (result.isSupported)
            return (FollowQuery) result.result;
        FollowQuery query = new FollowQuery();
        // Page size of each request; the caller sets maxTime.
        query.count = 20;
        query.userId = userId;
        return query;
    }
}

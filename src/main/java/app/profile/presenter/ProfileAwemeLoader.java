/*
 * Pages through a user's posted or favorited awemes. loadFirstPage requests 20 items from cursor
 * 0, and applyRefresh replaces the held response. loadNextPage continues from the held maxCursor
 * with 10 items, and appendLoadMore adds only awemes whose aid is not already held. Each page
 * passes through filterAndUpdateAwemes, which calls the overridable processAwemes to swap in
 * AwemeManager's copy and record request ids. The inherited data field holds the current
 * AwemeListResponse, and listType and pageCount are set on each load and feed the request-id key.
 */
package app.profile.presenter;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.AwemeManager;
import app.feed.ready.AwemeListResponse;
import app.common.paging.AbsPagingModel;
import app.core2.network.http.request.RequestOptions;
import app.net.retrofit.ApiClient;
import app.net.url.UrlBuilder;
import app.profile.follow2.UserRedirectHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfileAwemeLoader extends AbsPagingModel {

    /**
     * 0: 作品
     * 1: 喜欢
     */
    public int listType = 0;
    /**
     * Taken from params[4] on every first-page or next-page load, and added to listType in the
     * request-id key.
     */
    public int pageCount = 0;
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Returns the awemes in newAwemes whose aid matches none in oldAwemes, keeping their order.
     * Example: new [A, B] and old [B, C] give [A]. A null new list gives an empty list, and a null
     * old list returns newAwemes itself. Every pair is compared, so cost grows with the product of
     * the two sizes.
     */
    public static List<Aweme> mergeAwemes(List<Aweme> newAwemes, List<Aweme> oldAwemes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{newAwemes, oldAwemes}, null,
                changeQuickRedirect, true, 138254);
        if (proxy.isSupported) {
            return (List<Aweme>) proxy.result;
        }
        List<Aweme> result = new ArrayList<>();
        if (newAwemes == null) {
            return result;
        }
        if (oldAwemes == null) {
            return newAwemes;
        }

        for (Aweme awemeNew : newAwemes) {
            result.add(awemeNew);
            for (Aweme awemeOld : oldAwemes) {
                if (awemeNew.getAid().equals(awemeOld.getAid())) {
                    // A match removes the item just added; any further match finds nothing left to
                    // remove.
                    result.remove(awemeNew);
                }
            }
        }
        return result;
    }

    @Override
    public boolean checkParams(Object... params) {
        // Requires at least five arguments. Loads read index 1 as jankStat, 2 as the user id, 3 as
        // the list type and 4 as the page count.
        return params != null && params.length >= 5;
    }

    @Override
    public List<Aweme> getAwemes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138255);
        if (proxy.isSupported) {
            return (List<Aweme>) proxy.result;
        }
        // data is inherited and holds the current response; it is null before any load.
        AwemeListResponse w = (AwemeListResponse) data;
        return w == null ? null : w.awemeList;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 138246);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AwemeListResponse w = (AwemeListResponse) data;
        // Only the value 1 means more; any other value, or no data at all, ends paging.
        return w != null && w.hasMore == 1;
    }

    /**
     * Replaces the held list, creating an empty response to hold it when nothing is loaded yet.
     */
    public void setItems(List list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 138245);
        if (proxy.isSupported) {
            return;
        }
        AwemeListResponse w = (AwemeListResponse) data;
        if (data == null) {
            w = new AwemeListResponse();
            w.awemeList = list;
            data = w;
        } else {
            w.awemeList = list;
        }
    }

    /**
     * listType 0 requests posts and any other value requests favorites. jankStat selects the first
     * argument to getObject, 60 or 0.
     */
    public final AwemeListResponse fetchAwemes(boolean jankStat, String userId, int listType, long maxCursor, int count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(jankStat ? (byte) 1 : (byte) 0), userId,
                new Integer(listType), new Long(maxCursor), new Integer(count)}, this, changeQuickRedirect, false, 138253);
        if (proxy.isSupported) {
            return (AwemeListResponse) proxy.result;
        }
        // Stored before the patch check, so processAwemes keys request ids by the list that was
        // actually requested.
        this.listType = listType;
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{new Byte(jankStat ? (byte) 1 : (byte) 0), userId,
                new Integer(listType), new Long(maxCursor), new Integer(count)}, null,
                UserRedirectHolder.changeQuickRedirect, true, 138109);
        if (redirect.isSupported) {
            return (AwemeListResponse) redirect.result;
        }
        RequestOptions requestContext = new RequestOptions();
        UrlBuilder builder = new UrlBuilder(listType == 0 ? "https://aweme.snssdk.com/aweme/v1/aweme/post/"
                : "https://aweme.snssdk.com/aweme/v1/aweme/favorite/");
        // A null or empty user id adds no user_id parameter.
        if (!TextUtils.isEmpty(userId)) {
            builder.addString("user_id", userId);
        }
        builder.addLong("max_cursor", maxCursor);
        builder.addInt("count", count);
        AwemeListResponse response = ApiClient.getObject(jankStat ? 60 : 0, builder.build(),
                AwemeListResponse.class, null, requestContext);
        // The request id comes from the same options passed to getObject, so it must be read
        // afterwards.
        response.setRequestId(requestContext.requestId);
        return response;
    }

    @Override
    public Object loadNextPage(Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 138256);
        if (proxy.isSupported) {
            return (AwemeListResponse) proxy.result;
        }
        pageCount = (int) params[4];
        String userId = (String) params[2];
        int listType = (int) params[3];
        // Requires a page already held in data; the maxCursor from that page marks where this page
        // starts.
        long maxCursor = ((AwemeListResponse) data).maxCursor;
        // Later pages ask for 10 items, while the first page asks for 20.
        int count = 10;

        // A second patch hook on this class, with its own method number, can answer using the
        // computed cursor and count.
        PatchProxyResult loadMoreProxy = PatchProxy.proxy(new Object[]{userId, new Integer(listType),
                new Long(maxCursor), new Integer(count)}, this, changeQuickRedirect, false, 138251);
        if (loadMoreProxy.isSupported) {
            return (AwemeListResponse) loadMoreProxy.result;
        }
        // jankStat is always false for later pages.
        return fetchAwemes(false, userId, listType, maxCursor, count);
    }

    @Override
    public Object filterAndUpdateAwemes(Object response) {
        // Goes through processAwemes, so a subclass override such as FakeAwemeFilter's is used.
        return processAwemes((AwemeListResponse) response);
    }

    public AwemeListResponse processAwemes(AwemeListResponse response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 138250);
        if (proxy.isSupported) {
            return (AwemeListResponse) proxy.result;
        }
        List<Aweme> awemes = response.awemeList;
        if (awemes == null) {
            return response;
        }
        // The size is read once; the loop only replaces entries, so the length does not change.
        int len = awemes.size();
        for (int index = 0; index < len; index++) {
            Aweme aweme = (Aweme) response.awemeList.get(index);
            aweme = AwemeManager.getInstance().updateAweme(aweme);
            // Records each aweme's request info under its aid combined with listType + pageCount,
            // together with its position on the page.
            AwemeManager.getInstance().putRequestId(aweme.getAid() + (listType + pageCount), response.requestInfo, index);
            response.awemeList.set(index, aweme);
        }
        return response;
    }

    @Override
    public boolean isResultEmpty(Object response) {
        AwemeListResponse w = (AwemeListResponse) response;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{w}, this, changeQuickRedirect, false, 138248);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // A null response, or a null or empty aweme list, counts as empty.
        return w == null || CollectionUtils.isEmpty(w.awemeList);
    }

    @Override
    public void appendLoadMore(Object response) {
        AwemeListResponse w = (AwemeListResponse) response;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{w}, this, changeQuickRedirect, false, 138252);
        if (proxy.isSupported) {
            return;
        }
        // For a non-empty page: add only unseen awemes, move the cursor, and keep hasMore at 1
        // only if both old and new are 1 (1 & 0 gives 0).
        if (!isResultEmpty(w)) {
            // Assumes data already holds a page with a non-null list.
            List<Aweme> an = ((AwemeListResponse) data).awemeList;
            an.addAll(mergeAwemes(w.awemeList, an));
            ((AwemeListResponse) data).maxCursor = w.maxCursor;
            ((AwemeListResponse) data).hasMore &= w.hasMore;
        } else {
            // For an empty page: stop paging if something is already held; otherwise keep the
            // empty or null response as data.
            if (data != null)
                ((AwemeListResponse) data).hasMore = 0;
            else
                data = w;
        }
    }

    @Override
    public void applyRefresh(Object response) {
        AwemeListResponse w = (AwemeListResponse) response;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{w}, this, changeQuickRedirect, false, 138249);
        if (proxy.isSupported) {
            return;
        }
        if (!isResultEmpty(w)) {
            // A non-empty refresh replaces everything held, including the cursor and hasMore.
            data = w;
        } else {
            // An empty refresh keeps the old items but marks that there are no more pages.
            if (data != null)
                ((AwemeListResponse) data).hasMore = 0;
            else
                data = w;
        }
    }

    @Override
    public Object loadFirstPage(Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 138247);
        if (proxy.isSupported) {
            return (AwemeListResponse) proxy.result;
        }
        pageCount = (int) params[4];
        int listType = (int) params[3];
        // The first page starts at cursor 0 with 20 items, and takes jankStat from params[1],
        // which must be a non-null Boolean.
        return fetchAwemes((Boolean) params[1], (String) params[2], listType, 0, 20);
    }
}

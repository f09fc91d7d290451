/*
 * Pages through a challenge's awemes for the shared paging base class. The current page state is
 * one ChallengeAwemeResponse kept in data. loadFirstPage and loadNextPage fetch 20 items through
 * ChallengeAwemeApi. filterAndUpdateAwemes swaps each item for the AwemeManager copy and records
 * its request id. applyRefresh replaces data, while appendLoadMore merges a later page into it.
 * Every params array is read at indexes 1 to 3 as the challenge string, the page type and the
 * hashtag flag.
 */
package app.challenge.list;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.challenge.api.ChallengeAwemeApi;
import app.challenge.response.ChallengeAwemeResponse;
import app.common.paging.AbsPagingModel;
import app.feed.AwemeManager;

import java.util.List;

public class ChallengeAwemeListModel extends AbsPagingModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by each fetch and later folded into the request-id key, so ids are recorded under the
     * page type of the latest fetch.
     */
    public int pageType;

    public ChallengeAwemeListModel() {
        this.pageType = 0;
    }

    @Override
    public boolean isValidParams(Object... args) {
        // Requires exactly four arguments, matching the indexes 1 to 3 that the loaders read;
        // index 0 is not used here.
        return args != null && args.length == 4;
    }

    @Override
    public List<Aweme> getAwemes() {
        PatchProxyResult t = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131068);
        if (t.isSupported) {
            return (List) t.result;
        }
        Object obj = this.data;
        if (obj == null) {
            return null;
        }
        ChallengeAwemeResponse resp = (ChallengeAwemeResponse) obj;
        return resp.awemeList;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult t = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131060);
        if (t.isSupported) {
            return ((Boolean) t.result).booleanValue();
        }
        Object obj = this.data;
        // Only the value 1 counts as more; no data at all also means no more.
        return obj != null && ((ChallengeAwemeResponse) obj).hasMore == 1;
    }

    /**
     * Forces hasMore to 1 and keeps any stored cursor, so the next load resumes from that cursor.
     */
    public void setAwemeList(List awemeList) {
        if (PatchProxy.proxy(new Object[]{awemeList}, this, changeQuickRedirect, false, 131061).isSupported) {
            return;
        }
        if (this.data == null) {
            this.data = new ChallengeAwemeResponse();
        }
        ((ChallengeAwemeResponse) this.data).hasMore = 1;
        ((ChallengeAwemeResponse) this.data).awemeList = awemeList;
    }

    @Override
    public Object loadNextPage(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 131067);
        if (result.isSupported) {
            return (ChallengeAwemeResponse) result.result;
        }
        String str = (String) params[1];
        Object obj = this.data;
        // With no data yet the cursor is 0, the same as a first page; otherwise it resumes from
        // the cursor of the last merged page.
        long cursor = isDataEmpty() ? 0L : ((ChallengeAwemeResponse) obj).cursor;
        return fetchAwemes(str, cursor, 20, ((Integer) params[2]).intValue(), ((Boolean) params[3]).booleanValue());
    }

    @Override
    public Object filterAndUpdateAwemes(Object obj) {
        ChallengeAwemeResponse rsp = (ChallengeAwemeResponse) obj;
        PatchProxyResult t = PatchProxy.proxy(new Object[]{rsp}, this, changeQuickRedirect, false, 131066);
        if (t.isSupported) {
            return (ChallengeAwemeResponse) t.result;
        }
        List<Aweme> list = rsp.awemeList;
        if (list != null) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                Aweme raw = rsp.awemeList.get(i);
                // Each raw item is replaced in place by the manager's copy, so the list holds the
                // shared instances; the index i becomes the item's position for its request id.
                Aweme updated = AwemeManager.getInstance().updateAweme(raw);
                // The key combines the item's aid with pageType plus 3000.
                AwemeManager.getInstance().putRequestId(updated.getAid() + (this.pageType + 3000), rsp.rid, i);
                rsp.awemeList.set(i, updated);
            }
        }
        // An empty page ends paging on the stored data, but the empty response is still returned
        // to the caller.
        if (isEmptyResponse(rsp) && this.data != null) {
            ((ChallengeAwemeResponse) this.data).hasMore = 0;
        }
        return rsp;
    }

    @Override
    public boolean isResultEmpty(Object object) {
        return isEmptyResponse((ChallengeAwemeResponse) object);
    }

    @Override
    public void appendLoadMore(Object response) {
        ChallengeAwemeResponse obj = (ChallengeAwemeResponse) response;
        // A null page leaves the current data untouched.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 131069).isSupported || obj == null) {
            return;
        }
        // Expects data and its list to be already set, normally by an earlier refresh or initData.
        Object obj2 = this.data;
        ((ChallengeAwemeResponse) obj2).awemeList.addAll(obj.awemeList);
        ((ChallengeAwemeResponse) this.data).cursor = obj.cursor;
        ((ChallengeAwemeResponse) this.data).hasMore = obj.hasMore & ((ChallengeAwemeResponse) this.data).hasMore;
    }

    @Override
    public void applyRefresh(Object response) {
        ChallengeAwemeResponse obj = (ChallengeAwemeResponse) response;
        // The response replaces data outright, dropping earlier pages and their cursor.
        this.data = obj;
    }

    @Override
    public Object loadFirstPage(Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 131062);
        if (result.isSupported) {
            return (ChallengeAwemeResponse) result.result;
        }
        return fetchAwemes((String) params[1], 0L, 20, ((Integer) params[2]).intValue(), ((Boolean) params[3]).booleanValue());
    }

    public final ChallengeAwemeResponse fetchAwemes(String challenge, long cursor, int count, int pagetype, boolean isFromHashTag) {
        PatchProxyResult t = PatchProxy.proxy(new Object[]{challenge, new Long(cursor), new Integer(count), new Integer(pagetype), new Byte(isFromHashTag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 131065);
        if (t.isSupported) {
            return (ChallengeAwemeResponse) t.result;
        }
        // Records the page type before the request, so it is updated even if the request throws.
        this.pageType = pagetype;
        return ChallengeAwemeApi.fetchChallengeAwemes(challenge, cursor, count, pagetype, isFromHashTag);
    }

    public boolean isEmptyResponse(ChallengeAwemeResponse resp) {
        PatchProxyResult t = PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 131063);
        if (t.isSupported) {
            return ((Boolean) t.result).booleanValue();
        }
        return resp == null || CollectionUtils.isEmpty(resp.awemeList);
    }

    /** Seeds the model with the list the detail page was opened from. */
    public void initData(List<Aweme> items, long cursor, int hasMore) {
        ChallengeAwemeResponse rsp = new ChallengeAwemeResponse();
        rsp.awemeList = items;
        rsp.cursor = cursor;
        rsp.hasMore = hasMore;
        // Unlike the other methods, this one does not consult the patch redirect first.
        data = rsp;
    }
}

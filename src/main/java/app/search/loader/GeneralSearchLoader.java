/*
 * Loads paged challenge search results for a keyword and keeps the paging state in the current
 * result inherited from SearchLoader. loadFirstPage and loadNextPage unpack a positional argument
 * array and call searchGeneralList, which calls SearchApi. processResult stamps each item with the
 * response's request id. setResult installs a first page and appendResult merges a later one, and
 * both behave differently while the inherited refreshing flag is set. Most methods first offer the
 * call to the Robust PatchProxy and return its result when isSupported is true.
 */
package app.search.loader;

import android.text.TextUtils;

import app.tabs.result.ChallengeItem;
import app.tabs.result.GeneralSearchResult;
import app.tabs.result.SearchResult;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.search.api.SearchApi;

import java.util.ArrayList;
import java.util.List;

public class GeneralSearchLoader extends SearchLoader {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The last keyword given to searchGeneralList. It is stored before the request, so it is set
     * even when the keyword is empty.
     */
    public String keyword;

    @Override
    public SearchResult processResult(SearchResult searchResult) {
        return processResult((GeneralSearchResult) searchResult);
    }

    /**
     * The API receives the arguments as (keyword, cursor, i3, i2, …), with i2 and i3 swapped. From
     * loadNextPage that is i2=1 and i3=20.
     */
    public GeneralSearchResult searchGeneralList(String str, int i, int i2, int i3, String str2, int i4) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2), new Integer(i3), str2, new Integer(i4)}, this, changeQuickRedirect, false, 139349);
        if (result.isSupported) {
            return (GeneralSearchResult) result.result;
        }
        this.keyword = str;
        // A null or empty keyword fetches default challenges using only the cursor and i3.
        // searchSource, str2 and i4 are dropped on that path.
        if (TextUtils.isEmpty(str)) {
            return SearchApi.fetchDefaultChallenges(i, i3);
        }
        return SearchApi.searchChallenges(str, i, i3, i2, this.searchSource, str2, i4);
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 139344);
        // Stays false until a result has been stored in current.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.current != null && ((GeneralSearchResult) this.current).hasMore;
    }

    @Override
    public Object loadNextPage(Object[] objArr) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 139350);
        if (result.isSupported) {
            return (GeneralSearchResult) result.result;
        }
        // Reads the keyword from objArr[1] and the last int from objArr[3]. The cursor is 0 on the
        // first page and otherwise comes from the stored result.
        return searchGeneralList((String) objArr[1], isFirstPage() ? 0 : ((GeneralSearchResult) this.current).cursor, 1, 20, this.searchId, ((Integer) objArr[3]).intValue());
    }

    @Override
    public Object processResult(Object obj) {
        return processResult((GeneralSearchResult) obj);
    }

    @Override
    public void resetHasMore(Object obj) {
        // The argument is ignored. Only while refreshing, and only once a result is stored, this
        // stops further paging.
        if (!PatchProxy.proxy(new Object[]{(GeneralSearchResult) obj}, this, changeQuickRedirect, false, 139352).isSupported && this.refreshing && this.current != null) {
            ((GeneralSearchResult) this.current).hasMore = false;
        }
    }

    @Override
    public boolean isResultEmpty(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{(GeneralSearchResult) obj}, this, changeQuickRedirect, false, 139345);
        // A null result, or a null or empty challengeList, counts as empty.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : obj == null || CollectionUtils.isEmpty(((GeneralSearchResult) obj).challengeList);
    }

    @Override
    public void appendResult(Object obj) {
        if (!PatchProxy.proxy(new Object[]{(GeneralSearchResult) obj}, this, changeQuickRedirect, false, 139346).isSupported) {
            GeneralSearchResult generalSearchResult = (GeneralSearchResult) obj;
            // While refreshing, the incoming page is dropped entirely.
            if (!this.refreshing) {
                appendItems(generalSearchResult.challengeList);
                GeneralSearchResult current = (GeneralSearchResult) this.current;
                // hasMore can only turn from true to false. Stored true and page false gives
                // false, and once false it stays false. The cursor always comes from the newest
                // page. This needs current to have been set by setResult.
                current.hasMore = generalSearchResult.hasMore && current.hasMore;
                ((GeneralSearchResult) this.current).cursor = generalSearchResult.cursor;
            }
        }
    }

    @Override
    public void setResult(Object obj) {
        if (PatchProxy.proxy(new Object[]{(GeneralSearchResult) obj}, this, changeQuickRedirect, false, 139347).isSupported) {
            return;
        }
        GeneralSearchResult generalSearchResult = (GeneralSearchResult) obj;
        if (!this.refreshing) {
            this.current = generalSearchResult;
            // After the items go to setItems, the stored result's challengeList is replaced by a
            // new empty list. Current then carries the cursor and hasMore but not the page items.
            setItems(generalSearchResult.challengeList);
            ((GeneralSearchResult) this.current).challengeList = new ArrayList<>();
            return;
        }
        // While refreshing, the result still becomes current, but the item list is cleared instead
        // of filled.
        this.current = generalSearchResult;
        clearItems();
    }

    @Override
    public Object loadFirstPage(Object[] objArr) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 139348);
        if (result.isSupported) {
            return (GeneralSearchResult) result.result;
        }
        // With five or more elements, objArr[2] is i2, objArr[3] is the count and objArr[4] is the
        // last int. With fewer, the count is 20 and objArr[3] becomes the last int.
        if (objArr.length >= 5) {
            return searchGeneralList((String) objArr[1], 0, ((Integer) objArr[2]).intValue(), ((Integer) objArr[3]).intValue(), "", ((Integer) objArr[4]).intValue());
        }
        return searchGeneralList((String) objArr[1], 0, ((Integer) objArr[2]).intValue(), 20, "", ((Integer) objArr[3]).intValue());
    }

    public GeneralSearchResult processResult(GeneralSearchResult generalSearchResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{generalSearchResult}, this, changeQuickRedirect, false, 139351);
        if (result.isSupported) {
            return (GeneralSearchResult) result.result;
        }
        // The base processing runs first, then each item gets the requestId of this response.
        super.processResult(generalSearchResult);
        List<ChallengeItem> list = generalSearchResult.challengeList;
        if (!CollectionUtils.isEmpty(list)) {
            for (ChallengeItem challengeItem : list) {
                challengeItem.getChallenge();
                challengeItem.setRequestId(generalSearchResult.requestId);
            }
        }
        return generalSearchResult;
    }

    @Override
    public int getSearchType() {
        // Search type code 2. The user, music and video loaders use 0, 1 and 4.
        return 2;
    }
}

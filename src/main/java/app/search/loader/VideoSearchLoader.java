/*
 * Loads paged video search results with a sort and publish-time filter, and keeps the paging state
 * in the current result inherited from SearchLoader. loadFirstPage and loadNextPage either reuse
 * the stored keyword and filter or unpack a positional argument array. They then call
 * searchVideoList2, which resolves the filter and waits on the SearchApiNew Retrofit call.
 * processResult swaps each video for the AwemeManager copy and records its request id and
 * position. Most methods first offer the call to the Robust PatchProxy and return its result when
 * isSupported is true.
 */
package app.search.loader;

import app.feed.AwemeManager;
import app.hotspot.filter.FilterOption;
import app.hotspot.filter.FilterOptionConfig;
import app.hotspot.filter.PublishTimeLimit;
import app.hotspot.filter.SortType;
import app.tabs.preload.ListPreloader;
import app.tabs.result.SearchResult;
import app.tabs.result.VideoSearchResult;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.search.api.SearchApiNew;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class VideoSearchLoader extends SearchLoader {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The last keyword requested. One-element argument arrays reuse it for the next request.
     */
    public String keyword;
    /**
     * Sent as the source parameter of searchFeedList.
     */
    public String searchType = "video_search";

    public VideoSearchResult searchVideoList2(String str, int i, int i2, int i3, String str2, int i4, FilterOption filterOption) throws InterruptedException, ExecutionException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2), new Integer(i3), str2, new Integer(i4), filterOption}, this, changeQuickRedirect, false, 139313);
        if (result.isSupported) {
            return (VideoSearchResult) result.result;
        }
        FilterOption defaultInstance;
        // The argument order here matches the call sites: cursor, pullRefresh, count, searchId,
        // then the correction type.
        Logger.d("SearchDebug","searchVideoList() called with: keyword = [" + str + "], cursor = [" + i + "], pullRefresh = [" + i2 + "], count = [" + i3 + "], searchId = [" + str2 + "], correctTyep = [" + i4 + "], filterOption = [" + filterOption + "]");
        this.keyword = str;
        PatchProxyResult defaultFilterResult = PatchProxy.proxy(new Object[]{filterOption}, null, FilterOptionConfig.changeQuickRedirect, true, 138884);
        if (defaultFilterResult.isSupported) {
            defaultInstance = (FilterOption) defaultFilterResult.result;
        } else if (filterOption == null) {
            defaultInstance = new FilterOption(SortType.SORT_GENERAL.getValue(), PublishTimeLimit.LIMIT_NO.getValue());
        } else {
            defaultInstance = filterOption;
        }
        this.currentFilter = defaultInstance;
        // The preloader is notified before every video request, including later pages.
        ListPreloader.notifySearch();
        PatchProxyResult apiResult = PatchProxy.proxy(new Object[0], null, SearchApiNew.changeQuickRedirect, true, 138753);
        SearchApiNew.RealApi realApi;
        if (apiResult.isSupported) {
            realApi = (SearchApiNew.RealApi) apiResult.result;
        } else {
            // Without a patch, a fresh RealApi proxy is created from the shared Retrofit instance
            // on each call.
            realApi = (SearchApiNew.RealApi) SearchApiNew.sRetrofit.create(SearchApiNew.RealApi.class);
        }
        long cursor = i;
        String source = this.searchType;
        int searchSource = this.searchSource;
        // 0 when no filter is applied, 1 otherwise
        int filterType = 1;
        PatchProxyResult filterTypeResult = PatchProxy.proxy(new Object[]{filterOption}, null, FilterOptionConfig.changeQuickRedirect, true, 138883);
        if (filterTypeResult.isSupported) {
            filterType = (Integer) filterTypeResult.result;
        } else if (filterOption == null || filterOption.getSortType() == SortType.SORT_GENERAL.getValue()
                && filterOption.getPublishTime() == PublishTimeLimit.LIMIT_NO.getValue()) {
            filterType = 0;
        }
        // get() blocks the calling thread until the response arrives. Failures surface as
        // ExecutionException and interruption as InterruptedException.
        return (VideoSearchResult) realApi.searchFeedList(str, cursor, i3, source, i2, searchSource, str2, i4, filterType, this.currentFilter.getSortType(), this.currentFilter.getPublishTime()).get();
    }

    @Override
    public SearchResult processResult(SearchResult searchResult) {
        return processResult((VideoSearchResult) searchResult);
    }

    public VideoSearchResult processResult(VideoSearchResult videoSearchResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoSearchResult}, this, changeQuickRedirect, false, 139317);
        if (result.isSupported) {
            return (VideoSearchResult) result.result;
        }
        super.processResult(videoSearchResult);
        // An empty or null list is returned untouched.
        List<Aweme> list = videoSearchResult.awemeList;
        if (!CollectionUtils.isEmpty(list)) {
            Logger.i("doSearch", "Search Video: result list size is " + list.size());
            for (int i = 0; i < list.size(); i++) {
                // Each video is replaced in place by the instance AwemeManager returns, so later
                // code sees that shared copy.
                Aweme aweme = AwemeManager.getInstance().updateAweme(list.get(i));
                Object current = this.current;
                int offset = 0;
                // The offset is the size of the stored result's awemeList, or 0 if there is none.
                // For example, 20 stored videos and a new page of 10 give positions 20 to 29.
                if ((current != null) && ((VideoSearchResult) current).awemeList != null) {
                    offset = ((VideoSearchResult) current).awemeList.size();
                }
                aweme.setRequestId(this.requestId);
                // The request id is registered under a key made from the aid plus a fixed suffix.
                AwemeManager.getInstance().putRequestId(aweme.getAid() + "11000", this.requestId, offset + i);
                list.set(i, aweme);
            }
        }
        return videoSearchResult;
    }

    @Override
    public Object loadNextPage(Object[] objArr) throws InterruptedException, ExecutionException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 139310);
        if (result.isSupported) {
            return (VideoSearchResult) result.result;
        } else if (objArr.length == 1) {
            return searchVideoList2(this.keyword, isFirstPage() ? 0 : ((VideoSearchResult) this.current).cursor, 1, 10, this.searchId, 1, this.currentFilter);
        } else {
            return searchVideoList2((String) objArr[1], isFirstPage() ? 0 : ((VideoSearchResult) this.current).cursor, 1, 10, this.searchId, ((Integer) objArr[3]).intValue(), (FilterOption) objArr[4]);
        }
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 139311);
        // Returns false until a result has been stored in current.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.current != null && ((VideoSearchResult) this.current).hasMore;
    }

    @Override
    public Object processResult(Object obj) {
        return processResult((VideoSearchResult) obj);
    }

    @Override
    public void resetHasMore(Object obj) {
        // The argument is ignored. While refreshing with a stored result, this stops further
        // paging.
        if (!PatchProxy.proxy(new Object[]{(VideoSearchResult) obj}, this, changeQuickRedirect, false, 139312).isSupported && this.refreshing && this.current != null) {
            ((VideoSearchResult) this.current).hasMore = false;
        }
    }

    @Override
    public boolean isResultEmpty(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{(VideoSearchResult) obj}, this, changeQuickRedirect, false, 139314);
        // A null result, or a null or empty awemeList, counts as empty.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : obj == null || CollectionUtils.isEmpty(((VideoSearchResult) obj).awemeList);
    }

    @Override
    public void appendResult(Object obj) {
        if (!PatchProxy.proxy(new Object[]{(VideoSearchResult) obj}, this, changeQuickRedirect, false, 139315).isSupported) {
            VideoSearchResult videoSearchResult = (VideoSearchResult) obj;
            // While refreshing, the page is ignored.
            if (!this.refreshing) {
                appendItems(videoSearchResult.awemeList);
                VideoSearchResult current = (VideoSearchResult) this.current;
                // The merged hasMore is true only if both are true. The cursor is taken from the
                // newest page, and this requires a stored result.
                current.hasMore = videoSearchResult.hasMore && current.hasMore;
                ((VideoSearchResult) this.current).cursor = videoSearchResult.cursor;
            }
        }
    }

    @Override
    public void setResult(Object obj) {
        if (PatchProxy.proxy(new Object[]{(VideoSearchResult) obj}, this, changeQuickRedirect, false, 139318).isSupported) {
            return;
        }
        VideoSearchResult videoSearchResult = (VideoSearchResult) obj;
        if (!this.refreshing) {
            this.current = videoSearchResult;
            // Unlike the other loaders, the stored result keeps its awemeList, and processResult
            // derives position offsets from its size.
            setItems(videoSearchResult.awemeList);
            return;
        }
        // While refreshing, the result becomes current and the item list is cleared.
        this.current = videoSearchResult;
        clearItems();
    }

    @Override
    public Object loadFirstPage(Object[] objArr) throws InterruptedException, ExecutionException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 139316);
        if (result.isSupported) {
            return (VideoSearchResult) result.result;
        } else if (objArr.length == 1) {
            return searchVideoList2(this.keyword, 0, 0, 10, "", 1, this.currentFilter);
        } else {
            return searchVideoList2((String) objArr[1], 0, ((Integer) objArr[2]).intValue(), 10, "", ((Integer) objArr[3]).intValue(), (FilterOption) objArr[4]);
        }
    }

    @Override
    public int getSearchType() {
        // Search type code 4.
        return 4;
    }
}

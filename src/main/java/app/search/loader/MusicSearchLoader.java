/*
 * Loads paged music search results for a keyword and keeps the paging state in the current result
 * inherited from SearchLoader. loadFirstPage notifies ListPreloader, then, like loadNextPage,
 * unpacks a positional argument array into searchMusicList, which calls SearchApi. processResult
 * wraps each raw MusicInfo into a MusicItem appended to musicList. setResult installs a first page
 * and appendResult merges a later one, both gated by the inherited refreshing flag. Most methods
 * first offer the call to the Robust PatchProxy and return its result when isSupported is true.
 */
package app.search.loader;

import android.text.TextUtils;

import app.music.model.MusicInfo;
import app.tabs.preload.ListPreloader;
import app.tabs.result.MusicItem;
import app.tabs.result.MusicSearchResult;
import app.tabs.result.SearchResult;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.search.api.SearchApi;

import java.util.ArrayList;
import java.util.List;

public class MusicSearchLoader extends SearchLoader {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The last keyword given to searchMusicList, set before the request even when empty.
     */
    public String keyword;

    @Override
    public SearchResult processResult(SearchResult searchResult) {
        return processResult((MusicSearchResult) searchResult);
    }

    /**
     * The API receives (keyword, cursor, i3, i2, …), with i2 and i3 swapped. From loadNextPage
     * that is i2=1 and i3=20.
     */
    public MusicSearchResult searchMusicList(String str, int i, int i2, int i3, String str2, int i4) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2), new Integer(i3), str2, new Integer(i4)}, this, changeQuickRedirect, false, 139402);
        if (result.isSupported) {
            return (MusicSearchResult) result.result;
        }
        this.keyword = str;
        // A null or empty keyword fetches default music with only the cursor and i3. searchSource,
        // str2 and i4 are not sent.
        if (TextUtils.isEmpty(str)) {
            return SearchApi.fetchDefaultMusic(i, i3);
        }
        return SearchApi.searchMusic(str, i, i3, i2, this.searchSource, str2, i4);
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 139400);
        // Returns false until a result has been stored in current.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.current != null && ((MusicSearchResult) this.current).hasMore;
    }

    @Override
    public Object loadNextPage(Object[] objArr) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 139404);
        if (result.isSupported) {
            return (MusicSearchResult) result.result;
        }
        // The keyword comes from objArr[1] and the last int from objArr[3]. The cursor is 0 on the
        // first page and otherwise comes from the stored result.
        return searchMusicList((String) objArr[1], isFirstPage() ? 0 : ((MusicSearchResult) this.current).cursor, 1, 20, this.searchId, ((Integer) objArr[3]).intValue());
    }

    @Override
    public Object processResult(Object obj) {
        return processResult((MusicSearchResult) obj);
    }

    @Override
    public void resetHasMore(Object obj) {
        // The argument is ignored. Only while refreshing with a stored result, this stops further
        // paging.
        if (!PatchProxy.proxy(new Object[]{(MusicSearchResult) obj}, this, changeQuickRedirect, false, 139401).isSupported && this.refreshing && this.current != null) {
            ((MusicSearchResult) this.current).hasMore = false;
        }
    }

    @Override
    public boolean isResultEmpty(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{(MusicSearchResult) obj}, this, changeQuickRedirect, false, 139403);
        // Empty means a null result or a null or empty musicList. musicInfoList is not checked.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : obj == null || CollectionUtils.isEmpty(((MusicSearchResult) obj).musicList);
    }

    @Override
    public void appendResult(Object obj) {
        if (!PatchProxy.proxy(new Object[]{(MusicSearchResult) obj}, this, changeQuickRedirect, false, 139406).isSupported) {
            MusicSearchResult musicSearchResult = (MusicSearchResult) obj;
            // While refreshing, the incoming page is ignored.
            if (!this.refreshing) {
                appendItems(musicSearchResult.musicList);
                MusicSearchResult current = (MusicSearchResult) this.current;
                // The merged hasMore is true only if both are true, so once false it stays false.
                // The cursor is taken from the newest page. This requires current to be non-null.
                current.hasMore = musicSearchResult.hasMore && current.hasMore;
                ((MusicSearchResult) this.current).cursor = musicSearchResult.cursor;
            }
        }
    }

    @Override
    public void setResult(Object obj) {
        if (PatchProxy.proxy(new Object[]{(MusicSearchResult) obj}, this, changeQuickRedirect, false, 139405).isSupported) {
            return;
        }
        MusicSearchResult musicSearchResult = (MusicSearchResult) obj;
        if (!this.refreshing) {
            this.current = musicSearchResult;
            // After musicList goes to setItems, the stored result's musicInfoList, not musicList,
            // is replaced with an empty list.
            setItems(musicSearchResult.musicList);
            ((MusicSearchResult) this.current).musicInfoList = new ArrayList<>();
            return;
        }
        // While refreshing, the result becomes current but the item list is cleared.
        this.current = musicSearchResult;
        clearItems();
    }

    @Override
    public Object loadFirstPage(Object[] objArr) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 139407);
        if (result.isSupported) {
            return (MusicSearchResult) result.result;
        }
        ListPreloader.notifySearch();
        // With five or more elements, objArr[3] is the count and objArr[4] is the last int.
        // Otherwise the count is 20 and objArr[3] is the last int. The cursor is always 0.
        if (objArr.length >= 5) {
            return searchMusicList((String) objArr[1], 0, ((Integer) objArr[2]).intValue(), ((Integer) objArr[3]).intValue(), "", ((Integer) objArr[4]).intValue());
        }
        return searchMusicList((String) objArr[1], 0, ((Integer) objArr[2]).intValue(), 20, "", ((Integer) objArr[3]).intValue());
    }

    public MusicSearchResult processResult(MusicSearchResult musicSearchResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{musicSearchResult}, this, changeQuickRedirect, false, 139408);
        if (result.isSupported) {
            return (MusicSearchResult) result.result;
        }
        super.processResult(musicSearchResult);
        List<MusicItem> musicItems = musicSearchResult.musicList;
        // Nothing is wrapped or logged when musicList is null. When it is non-null, musicInfoList
        // must be non-null too, because the loop iterates it unchecked.
        if (musicItems != null) {
            // wrap every raw music entry into a list item
            for (MusicInfo musicInfo : musicSearchResult.musicInfoList) {
                MusicItem musicItem = new MusicItem();
                musicItem.setMusic(musicInfo);
                musicItem.setHasMore(musicSearchResult.hasMore);
                musicItem.setRequestId(musicSearchResult.requestId);
                // Items are appended after any existing entries. For example, 2 existing items
                // plus 3 MusicInfo entries give a logged size of 5.
                musicItems.add(musicItem);
            }
            Logger.i("doSearch", "Search Music: list size is " + musicItems.size());
            // This overwrites the response requestId set above with the loader's own requestId. It
            // covers both the pre-existing items and the newly wrapped ones.
            for (MusicItem item : musicItems) {
                item.setRequestId(this.requestId);
            }
        }
        return musicSearchResult;
    }

    @Override
    public int getSearchType() {
        // Search type code 1.
        return 1;
    }
}

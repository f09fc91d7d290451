/*
 * Loads paged user search results for a keyword and keeps the paging state in the current result
 * inherited from SearchLoader. loadFirstPage and loadNextPage unpack a positional argument array
 * of varying length into searchUserList, which calls SearchApi.searchUsers. processResult stamps
 * each user with the loader's requestId. setResult and appendResult merge pages and, unlike the
 * sibling loaders here, also adjust paging state while the inherited refreshing flag is set. Most
 * methods first offer the call to the Robust PatchProxy and return its result when isSupported is
 * true.
 */
package app.search.loader;

import app.tabs.result.SearchResult;
import app.tabs.result.SearchUserItem;
import app.tabs.result.UserSearchResult;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.search.api.SearchApi;

import java.util.ArrayList;
import java.util.List;

public class UserSearchLoader extends SearchLoader {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The last keyword given to searchUserList.
     */
    public String keyword;
    /**
     * Sent to searchUsers as its search type. It defaults to empty.
     */
    public String searchType = "";

    @Override
    public SearchResult processResult(SearchResult searchResult) {
        return processResult((UserSearchResult) searchResult);
    }

    /**
     * There is no empty-keyword branch. The API receives (keyword, cursor, i3, i2, …), with i2 and
     * i3 swapped.
     */
    public UserSearchResult searchUserList(String str, int i, int i2, int i3, String str2, int i4) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Integer(i), new Integer(i2), new Integer(i3), str2, new Integer(i4)}, this, changeQuickRedirect, false, 139441);
        if (result.isSupported) {
            return (UserSearchResult) result.result;
        }
        this.keyword = str;
        return SearchApi.searchUsers(str, i, i3, i2, this.searchSource, this.searchType, str2, i4);
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 139438);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : this.current != null && ((UserSearchResult) this.current).hasMore;
    }

    @Override
    public Object loadNextPage(Object[] objArr) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 139443);
        if (result.isSupported) {
            return (UserSearchResult) result.result;
        }
        // The cursor is 0 on the first page, otherwise the stored cursor. Pages request 10 users
        // with i2=1.
        int cursor = isFirstPage() ? 0 : ((UserSearchResult) this.current).cursor;
        // With four or more elements, objArr[3] supplies the last int. A shorter array sends 0.
        if (objArr.length >= 4) {
            return searchUserList((String) objArr[1], cursor, 1, 10, this.searchId, ((Integer) objArr[3]).intValue());
        }
        return searchUserList((String) objArr[1], cursor, 1, 10, this.searchId, 0);
    }

    @Override
    public Object processResult(Object obj) {
        return processResult((UserSearchResult) obj);
    }

    @Override
    public boolean isResultEmpty(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{(UserSearchResult) obj}, this, changeQuickRedirect, false, 139439);
        // A null result, or a null or empty userList, counts as empty.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : obj == null || CollectionUtils.isEmpty(((UserSearchResult) obj).userList);
    }

    @Override
    public void appendResult(Object obj) {
        if (!PatchProxy.proxy(new Object[]{(UserSearchResult) obj}, this, changeQuickRedirect, false, 139440).isSupported) {
            UserSearchResult userSearchResult = (UserSearchResult) obj;
            if (!this.refreshing) {
                // The merged hasMore is true only if both are true. The cursor always moves to the
                // newest page, and this requires current to be non-null.
                appendItems(userSearchResult.userList);
                UserSearchResult current = (UserSearchResult) this.current;
                current.hasMore = userSearchResult.hasMore && current.hasMore;
                ((UserSearchResult) this.current).cursor = userSearchResult.cursor;
            } else if (this.current != null) {
                if (userSearchResult != null) {
                    UserSearchResult current2 = (UserSearchResult) this.current;
                    current2.hasMore = userSearchResult.hasMore && current2.hasMore;
                    // The cursor advances only while more pages remain. For example, if the stored
                    // value is true and the page's is false, hasMore becomes false and the old
                    // cursor is kept.
                    if (((UserSearchResult) this.current).hasMore) {
                        ((UserSearchResult) this.current).cursor = userSearchResult.cursor;
                    }
                } else {
                    ((UserSearchResult) this.current).hasMore = false;
                }
            }
        }
    }

    @Override
    public void setResult(Object obj) {
        if (PatchProxy.proxy(new Object[]{(UserSearchResult) obj}, this, changeQuickRedirect, false, 139444).isSupported) {
            return;
        }
        UserSearchResult userSearchResult = (UserSearchResult) obj;
        if (!this.refreshing) {
            this.current = userSearchResult;
            // The list goes to setItems, then the stored result's userList is replaced by a new
            // empty list.
            setItems(userSearchResult.userList);
            ((UserSearchResult) this.current).userList = new ArrayList<>();
            return;
        }
        this.current = userSearchResult;
        clearItems();
        // While refreshing, the new result replaces current and paging is switched off. The null
        // check covers a null result.
        if (this.current != null) {
            ((UserSearchResult) this.current).hasMore = false;
        }
    }

    @Override
    public Object loadFirstPage(Object[] objArr) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 139442);
        if (result.isSupported) {
            return (UserSearchResult) result.result;
        } else if (objArr.length >= 5) {
            return searchUserList((String) objArr[1], 0, ((Integer) objArr[2]).intValue(), ((Integer) objArr[3]).intValue(), "", ((Integer) objArr[4]).intValue());
        } else {
            if (objArr.length >= 4) {
                return searchUserList((String) objArr[1], 0, ((Integer) objArr[2]).intValue(), 10, "", ((Integer) objArr[3]).intValue());
            }
            return searchUserList((String) objArr[1], 0, ((Integer) objArr[2]).intValue(), 10, "", 0);
        }
    }

    public UserSearchResult processResult(UserSearchResult userSearchResult) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userSearchResult}, this, changeQuickRedirect, false, 139437);
        if (result.isSupported) {
            return (UserSearchResult) result.result;
        }
        super.processResult(userSearchResult);
        List<SearchUserItem> list = userSearchResult.userList;
        // A null list is logged as size 0.
        Logger.i("doSearch", "Search User: list size is " + (list == null ? 0 : list.size()));
        if (!CollectionUtils.isEmpty(list)) {
            for (SearchUserItem searchUserItem : list) {
                // Each item's user gets the loader's requestId, not the response's.
                searchUserItem.user.setRequestId(this.requestId);
            }
        }
        return userSearchResult;
    }

    @Override
    public int getSearchType() {
        // Search type code 0.
        return 0;
    }
}

/*
 * Pages through the awemes that use one sticker for AbsPagingModel, holding the current page set
 * in the inherited data field. loadFirstPage and loadNextPage block on StickerPropApi and return a
 * raw response. filterAndUpdateAwemes swaps each item for AwemeManager's cached instance and
 * records request ids. applyRefresh and appendLoadMore then take a response into data, unless
 * paused is set. initData and setAwemeList fill data directly from a list the caller already has.
 */
package app.feed.sticker.list;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.carplay.sticker.api.StickerPropApi;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.common.paging.AbsPagingModel;
import app.feed.AwemeManager;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class StickerAwemeListModel extends AbsPagingModel<Aweme, StickerAwemeListResponse> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public StickerPropApi stickerPropApi;
    /**
     * Offset of the latest request (params[2]), written by fetchStickerAwemeList.
     * filterAndUpdateAwemes combines it with the item's aid and 10000 to form the request-id key.
     */
    public int offset = 0;
    /** While true, new pages are not taken into the shown data. */
    public boolean paused;

    public StickerAwemeListModel() {
        stickerPropApi = StickerPropApi.Companion.getInstance();
    }

    @Override
    public boolean checkParams(Object... params) {
        // params[1] must be the rid String and params[2] the offset int; params[0] is not read in
        // this class.
        return params != null && params.length >= 3;
    }

    @Override
    public List<Aweme> getAwemes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 130867);
        if (proxy.isSupported) {
            return (List<Aweme>) proxy.result;
        }
        // Null until a page, initData or setAwemeList has filled data.
        return data == null ? null : ((StickerAwemeListResponse) data).awemeList;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 130859);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // has_more comes as an int; only exactly 1 means another page.
        return data != null && ((StickerAwemeListResponse) data).hasMore == 1;
    }

    /**
     * Forces hasMore to 1 so paging continues after the list is swapped. An existing cursor is
     * kept, while a new response starts at cursor 0.
     */
    public void setAwemeList(List awemeList) {
        if (PatchProxy.proxy(new Object[]{awemeList}, this, changeQuickRedirect, false, 130860).isSupported) {
            return;
        }
        if (data == null) {
            data = new StickerAwemeListResponse();
        }
        ((StickerAwemeListResponse) data).hasMore = 1;
        ((StickerAwemeListResponse) data).awemeList = awemeList;
    }

    @Override
    public StickerAwemeListResponse loadNextPage(Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 130868);
        if (proxy.isSupported) {
            return (StickerAwemeListResponse) proxy.result;
        }
        try {
            // Uses cursor 0 while isDataEmpty() reports nothing loaded; otherwise it uses the
            // cursor of the last merged page. Pages hold 20 items.
            return fetchStickerAwemeList((String) params[1], isDataEmpty() ? 0 : ((StickerAwemeListResponse) data).cursor, 20, (int) params[2]);
        } catch (InterruptedException | ExecutionException e) {
            // rethrow always throws, letting the checked exception escape unwrapped. The throw
            // written here only satisfies the compiler.
            throw StickerAwemeListModel.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public StickerAwemeListResponse filterAndUpdateAwemes(StickerAwemeListResponse rsp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rsp}, this, changeQuickRedirect, false, 130863);
        if (proxy.isSupported) {
            return (StickerAwemeListResponse) proxy.result;
        }
        List<Aweme> awemeList = rsp.awemeList;
        if (awemeList != null) {
            int size = awemeList.size();
            for (int i = 0; i < size; i++) {
                final Aweme aweme = rsp.awemeList.get(i);
                // The item in the list is replaced by the returned cached instance, so the list
                // must support set() and the page shares objects with AwemeManager.
                Aweme cachedAweme = AwemeManager.getInstance().updateAweme(aweme);
                // isTop from the fresh response item is written onto the cached instance.
                cachedAweme.setIsTop(rsp.awemeList.get(i).getIsTop());
                // Position i is the item's index within this page, not within the whole list.
                AwemeManager.getInstance().putRequestId(cachedAweme.getAid() + (offset + 10000), rsp.rid, i);
                //替换数据源:即刷新数据源
                rsp.awemeList.set(i, cachedAweme);
            }
        }
        // An empty page clears hasMore on the current data, so paging stops even if the server
        // sent has_more 1.
        if (isEmptyResult(rsp)) {
            if (data != null) {
                ((StickerAwemeListResponse) data).hasMore = 0;
            }
        }
        return rsp;
    }

    @Override
    public boolean isResultEmpty(StickerAwemeListResponse response) {
        return isEmptyResult(response);
    }

    @Override
    public void appendLoadMore(StickerAwemeListResponse rsp) {
        if (PatchProxy.proxy(new Object[]{rsp}, this, changeQuickRedirect, false, 130865).isSupported) {
            return;
        }
        // data and its list, and rsp.awemeList, must be non-null here. hasMore is ANDed (1 & 1 =
        // 1, 0 & 1 = 0), so once 0 it stays 0 until data is replaced.
        if (!paused && rsp != null) {
            ((StickerAwemeListResponse) data).awemeList.addAll(rsp.awemeList);
            ((StickerAwemeListResponse) data).cursor = rsp.cursor;
            ((StickerAwemeListResponse) data).hasMore = ((StickerAwemeListResponse) data).hasMore & rsp.hasMore;
        }
    }

    @Override
    public void applyRefresh(StickerAwemeListResponse response) {
        // While paused the refresh result is dropped and the current data is kept.
        if (!paused) {
            data = (StickerAwemeListResponse) response;
        }
    }

    @Override
    public StickerAwemeListResponse loadFirstPage(Object... params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 130864);
        if (proxy.isSupported) {
            return (StickerAwemeListResponse) proxy.result;
        }
        try {
            // The first page always starts at cursor 0.
            return fetchStickerAwemeList((String) params[1], 0, 20, (int) params[2]);
        } catch (InterruptedException | ExecutionException e) {
            throw StickerAwemeListModel.<RuntimeException>rethrow(e);
        }
    }

    /**
     * The list the detail page was opened with, taken as the first page: its awemes, the cursor
     * of the next page and whether there is one (1).
     */
    public void initData(List<Aweme> items, long cursor, int hasMore) {
        // Replaces data even while paused.
        StickerAwemeListResponse rsp = new StickerAwemeListResponse();
        rsp.awemeList = items;
        rsp.cursor = cursor;
        rsp.hasMore = hasMore;
        data = rsp;
    }

    /** Throws the request's checked exception as it is, so the model's listeners get it unchanged. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable t) throws E {
        throw (E) t;
    }

    public boolean isEmptyResult(StickerAwemeListResponse rsp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rsp}, this, changeQuickRedirect, false, 130861);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // A null response or an empty list counts as empty; CollectionUtils.isEmpty decides the
        // list case.
        return rsp == null || CollectionUtils.isEmpty(rsp.awemeList);
    }

    /**
     * 请求一页贴纸视频列表，并记录本次使用的offset
     */
    public final StickerAwemeListResponse fetchStickerAwemeList(String rid, long cursor, int count, int offset) throws InterruptedException, ExecutionException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rid, cursor, count, offset}, this, changeQuickRedirect, false, 130866);
        if (proxy.isSupported) {
            return (StickerAwemeListResponse) proxy.result;
        }
        // Set before the blocking call, so it holds the latest started request's offset.
        this.offset = offset;
        // get() blocks the calling thread until the request finishes; a failure surfaces as
        // ExecutionException.
        StickerAwemeListResponse rsp = stickerPropApi.queryStickerAwemeList(rid, cursor, count).get();
        return rsp;
    }
}

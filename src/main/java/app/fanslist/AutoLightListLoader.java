/*
 * Pages through the auto light rank list for a ListPresenter. fetchList resets a running entry
 * count on refresh, asks CyvaLiaApi for the next 20 entries at that count, adds the size of each
 * returned rank list to the count, then turns the response into a pair of ranks and page info
 * through toPagePair. The count is the only state shared between calls, so pages must be requested
 * in order, and a refresh must come first to reload from the top.
 */
package app.fanslist;

import app.network.api.NetworkManager;
import android.util.Pair;

import com.bytedance.android.livesdk.chatroom.api.CyvaLiaApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.paging.datasource.SelectedMusicHolder;
import g.a.a.b.o.o.paging.ListPresenter;
import app.feed.model.FeedPageInfo;
import com.bytedance.android.live.network.response.ExtraResponse;
import app.live.chatroom.proto.RankListResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AutoLightListLoader extends ListPresenter<RankListResponse.Rank> implements SelectedMusicHolder<RankListResponse.Rank> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Entries received since the last refresh; used as the offset of the next request.
     */
    public int loadedCount;
    public CyvaLiaApi cyvaLiaApi = ((CyvaLiaApi) NetworkManager.getInstance().getService(CyvaLiaApi.class));

    /**
     * Unpacks a response whose extra is FeedPageInfo and whose data is RankListResponse, copying
     * hasMore into the page info; a null response, extra or data gives an empty list and a fresh
     * FeedPageInfo.
     */
    public static Pair toPagePair(ExtraResponse response) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 86505);
        if (proxy.isSupported) {
            return (Pair) proxy.result;
        }
        if (!(response == null || response.extra == null || response.data == null)) {
            FeedPageInfo pageInfo = (FeedPageInfo) response.extra;
            RankListResponse listResponse = (RankListResponse) response.data;
            pageInfo.hasMore = listResponse.hasMore;
            return Pair.create(listResponse.ranks, pageInfo);
        }
        Pair create = Pair.create(new ArrayList(), new FeedPageInfo());
        return create;
    }

    @Override
    public Observable<Pair<List<RankListResponse.Rank>, FeedPageInfo>> fetchList(boolean refresh, Long offset, int limit) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : 0), offset, new Integer(limit)}, this, changeQuickRedirect, false, 86503);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }
        // Example: a refresh sets the count to 0, a page of 20 ranks raises it to 20, and the next
        // call asks from 20.
        if (refresh) {
            this.loadedCount = 0;
        }
        // The offset of the next page is the number of entries loaded so far
        return this.cyvaLiaApi.getAutoLightList(this.loadedCount, 20).doOnNext(response -> {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 86504).isSupported) {
                return;
            }
            // A null response, null data or null rank list leaves the count unchanged.
            if (response != null && response.data != null) {
                List<RankListResponse.Rank> ranks = ((RankListResponse) response.data).getRanks();
                if (ranks != null) {
                    this.loadedCount += ranks.size();
                }
            }
        }).map(AutoLightListLoader::toPagePair);
    }
}

/*
 * Sends a dislike request through DislikeApi, unwraps the response's data with ModelExtractor,
 * runs the request on the io scheduler and delivers the result on the Android main thread.
 */
package app.feed.mapper;

import app.live.common2.DataSource2;
import com.bytedance.android.livesdk.feed.dislike.DislikeApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.ranking.model.RankUserBase;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DislikeRoomRepository implements DataSource2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public DislikeApi dislikeApi;

    public DislikeRoomRepository(DislikeApi dislikeApi) {
        this.dislikeApi = dislikeApi;
    }

    /**
     * Fetch data from api
     */
    @Override
    public Observable<RankUserBase> fetchDislikeRoom(long roomId, long userId, String receiverId,
            String rid, String backList, String dislikeUserReason) {
        // The arguments are boxed for PatchProxy; when it reports the call as supported, its
        // result is returned in place of the API call, so no request is made and none of the
        // scheduling below applies.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {
                new Long(roomId), new Long(userId), receiverId, rid, backList, dislikeUserReason
        }, this, changeQuickRedirect, false, 58326);
        return proxy.isSupported ? (Observable) proxy.result :
                dislikeApi.dislikeRoomForDouyin(roomId, userId, receiverId, rid, backList,
                        dislikeUserReason)
                  .map(ModelExtractor.INSTANCE)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread());
    }
}

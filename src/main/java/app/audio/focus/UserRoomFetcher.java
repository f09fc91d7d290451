/*
 * Gives the base ReleasableResource a user-room request. fetchRoomObservable returns
 * RoomRetrofitApi's fetchUserRoom call for the stored id, paired with a signature that the host
 * service's user component computes from that same id.
 */
package app.audio.focus;

import app.network.api.NetworkManager;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.listeners.HostService;
import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.Observable;

import live.util2.LiveUtils;

public class UserRoomFetcher extends ReleasableResource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long roomId;

    public UserRoomFetcher(ReleasableResource.RoomFetchListener listener, long roomId) {
        super(listener);
        this.roomId = roomId;
    }

    @Override
    public Observable<ApiResponse<Room>> fetchRoomObservable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37318);
        if (result.isSupported) {
            return (Observable) result.result;
        } else {
            // The API is looked up from NetworkManager on every call rather than cached.
            RoomRetrofitApi api = (RoomRetrofitApi) NetworkManager.getInstance().getService(RoomRetrofitApi.class);
            // The signature is computed from this.roomId each time the observable is built, so it
            // matches the id sent with it.
            return api.fetchUserRoom(this.roomId,
                    ((HostService) GarviNiaSDKContext.getHostService()).user().signature(this.roomId));
        }
    }
}

/*
 * Gives the base ReleasableResource a room request keyed by room id. fetchRoomObservable builds a
 * query map and returns the RoomRetrofitApi fetchRoom call from the NetworkManager service. The id
 * is fixed at construction, and the listener is passed to the base class.
 */
package app.audio.focus;

import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.Observable;

import app.network.api.NetworkManager;

import java.util.HashMap;

public class RoomByIdFetcher extends ReleasableResource {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final long roomId;
    public boolean pending;

    public RoomByIdFetcher(ReleasableResource.RoomFetchListener listener, long roomId) {
        super(listener);
        this.pending = false;
        this.roomId = roomId;
    }

    @Override
    public Observable<ApiResponse<Room>> fetchRoomObservable() {
        // A patch that handles the call supplies the observable in place of the built request.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37317);
        if (result.isSupported) {
            return (Observable) result.result;
        } else {
            RoomRetrofitApi api = (RoomRetrofitApi) NetworkManager.getInstance().getService(RoomRetrofitApi.class);
            HashMap<String, String> params = new HashMap<>();
            params.put("room_id", String.valueOf(this.roomId));
            // Both values are sent as strings, so room 123 gives room_id "123" and pack_level "4".
            params.put("pack_level", String.valueOf(4));
            return api.fetchRoom(params);
        }
    }
}

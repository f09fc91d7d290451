/*
 * Looks up live status for a list of rooms and publishes it through roomStats as a map keyed by
 * room id text. queryRoomStats gathers the ids, sends one checkRoom request on an IO thread, and
 * handles the reply on the main thread, where setValue may be called. Empty input or a failed
 * request publishes an empty map.
 */
package app.live.viewmodel;

import android.text.TextUtils;

import com.bytedance.android.livesdk.live.api.RoomStatApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.viewmodel.BaseViewModel;
import app.live.model.RoomStatus;
import app.network.api.NetworkManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.MutableLiveData;

public class RoomStatViewModel extends BaseViewModel {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final MutableLiveData<Map<String, RoomStatus>> roomStats = new MutableLiveData<>();

  public void queryRoomStats(List<Room> rooms) {
    // When PatchProxy reports the call as supported, this method and each callback below return
    // without doing their own work.
    if (PatchProxy.proxy(new Object[]{rooms}, this, changeQuickRedirect, false, 79726).isSupported) {
      return;
    }
    if (Lists.isEmpty(rooms)) {
      roomStats.setValue(new HashMap<>());
      return;
    }
    List<Long> roomIds = new LinkedList<>();
    for (Room room : rooms) {
      if (room != null) {
        roomIds.add(room.getId());
      }
    }
    // Ids 12 and 34 become "12,34"; if every room is null, the request is still sent with no ids.
    String roomIdsStr = TextUtils.join(",", roomIds);
    addDisposable(NetworkManager.getInstance().getService(RoomStatApi.class)
        .checkRoom(roomIdsStr)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(roomsStats -> {
          if (PatchProxy.proxy(new Object[]{roomsStats}, this, changeQuickRedirect, false, 79725).isSupported) {
            return;
          }
          // An empty reply keeps the previous value, whereas an error clears it.
          if (!Lists.isEmpty(roomsStats.data)) {
            Map<String, RoomStatus> map = new HashMap<>();
            for (RoomStatus roomStatus : roomsStats.data) {
              // If a room id appears twice, its last entry wins.
              map.put(String.valueOf(roomStatus.roomId), roomStatus);
            }
            roomStats.setValue(map);
          }
        }, throwable -> {
          if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 79724).isSupported) {
            return;
          }
          roomStats.setValue(new HashMap<>());
        }));
  }
}

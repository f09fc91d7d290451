/*
 * Loads one page of a room's user list from LinkAnchorApi and hands the users to the view
 * inherited from AudienceAlertPresenter. applyOption sends getPageList through NetworkManager with
 * the room id, owner id, page, page size and sort order, passing fixed zero, false and empty
 * values for the other arguments. The reply goes to one of two RxJava consumers: success forwards
 * data.users to view.onSuccess, and failure forwards the throwable to view.onError.
 */
package interact.linklist;

import android.util.Log;

import com.bytedance.android.live.renberex.plantform.api.LinkAnchorApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.sytato.platform.model.SytaToUsersResponse;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import live.interact.audience.presenter.AudienceAlertPresenter;
import live.interact.audience.presenter.AudienceAlertView;

import io.reactivex.functions.Consumer;

public class InviteListPresenter extends AudienceAlertPresenter {
  public static ChangeQuickRedirect changeQuickRedirect;
  public Room room;

  public InviteListPresenter(AudienceAlertView view, Room mRoom) {
    super(view);
    this.room = mRoom;
  }

  @Override
  public void applyOption(int page, int pageSize, String sortWay) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(page), Integer.valueOf(pageSize), sortWay}, this, changeQuickRedirect, false, 18026).isSupported) {
      return;
    }
    // Without a room nothing is requested, and the view gets neither callback.
    if (room != null) {
      NetworkManager.getInstance().getService(LinkAnchorApi.class).getPageList(room.getId(), room.getOwnerUserId(), page, pageSize, 0, false, "", 0, "", sortWay)
              .as(bindUntilDestroy())
              .subscribe(new Consumer<ApiResponse<SytaToUsersResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(ApiResponse<SytaToUsersResponse> sytaToUsersResponseApiResponse) {
                  if (PatchProxy.proxy(new Object[]{sytaToUsersResponseApiResponse}, this, changeQuickRedirect, false, 18024).isSupported) {
                    return;
                  }
                  // A null response or null data ends quietly, with no onError call.
                  if (sytaToUsersResponseApiResponse == null || sytaToUsersResponseApiResponse.data == null) {
                    return;
                  }
                  Log.e("d", "list size : " + sytaToUsersResponseApiResponse.data.users.size());
                  view.onSuccess(sytaToUsersResponseApiResponse.data.users);
                }
              }, new Consumer<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Throwable throwable) {
                  if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 18025).isSupported) {
                    return;
                  }
                  // Any error signalled by the stream reaches the view unchanged.
                  view.onError(throwable);
                }
              });
    }
  }
}

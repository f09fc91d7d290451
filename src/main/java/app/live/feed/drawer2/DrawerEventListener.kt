/*
 * Consumes the guest-users response. It clears the controller's loading flag, caches the response
 * data on the Room and passes the user list to DrawerController.updateList.
 */
package app.live.feed.drawer2

import app.sytato.platform.model.SytaToUsersResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DrawerEventListener<T>(private val controller: DrawerController, private val room: Room) :
    Consumer<ApiResponse3<SytaToUsersResponse>> {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: ApiResponse3<SytaToUsersResponse>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(response),
                this,
                changeQuickRedirect,
                false,
                59258
            ).isSupported
        ) {
            return
        }
        // The flag is cleared before the null check, so a response without data still ends the
        // loading state.
        controller.isLoading = false
        if (response != null && response.data != null) {
            room.setCachedListPlayerInfoData(response.data)
        } else {
            return
        }
        val data = response.data
        if (data != null) {
            val users = data.users
            if (users != null) {
                // A second PatchProxy check, in static form with a null receiver and the
                // controller's redirect slot, can skip updateList. A null users list also skips
                // it, while the cached data stays set.
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(controller, users),
                        null,
                        DrawerController.changeQuickRedirect,
                        true,
                        59260
                    ).isSupported
                ) {
                    controller.updateList(users)
                }
            }
        }
    }
}

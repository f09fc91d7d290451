/*
 * Supplies the current user to the bridge. Construction subscribes to the user service's
 * current-user stream on the main thread and pushes each emission, while provide prefers the data
 * center's in-room user and falls back to the service's current user.
 */
package app.bridge.live

import app.bridge.jsb.BridgeApi
import app.core.ServiceManager
import app.live.data.SubjectSource
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class UserProvider(var dataCenter: DataCenter? = null) : SubjectSource<User?>() {

    val subscription: Disposable = ServiceManager.getService(IUserService::class.java).user().observeCurrentUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserChangeConsumer<Any>(this))

    override fun provide(): User? {
        dataCenter?.let {
            val user = it.get("data_user_in_room", null)
            if (null != user) {
                return user
            }
        }
        return ((ServiceManager.getService(IUserService::class.java).user().currentUser) as? User)
    }

    override fun keyInfo(): BridgeApi.StateKey<*> {
        return BridgeApi.StateKeyBase.CurrentUserKey
    }


    override fun refresh() {
        // Disposing the only subscription stops all further pushes, and the val cannot be
        // subscribed again.
        subscription.dispose()
    }
}

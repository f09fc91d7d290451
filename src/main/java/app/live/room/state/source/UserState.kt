/*
 * Supplies the current user as a subject store under the current-user bridge key, reading the
 * room's DataCenter first and the user service otherwise, and passing service updates to
 * UserConsumer on the main thread.
 */
package app.live.room.state.source

import app.bridge.jsb.BridgeApi
import app.core.ServiceLocator
import app.json.node.JsonSubjectStore
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers

class UserState(dataCenter: DataCenter? = null) : JsonSubjectStore<Any?>() {

    var dataCenter: DataCenter? = dataCenter

    override fun key(): String = BridgeApi.StateKeyBase.CurrentUserKey.getName()

    /**
     * Subscribed at construction, so each instance listens until onRelease disposes it.
     */
    private val subscription = ServiceLocator.getService(IUserService::class.java).user().observeCurrentUser()
        .observeOn(AndroidSchedulers.mainThread()).subscribe(UserConsumer(this))

    override fun onRelease() = subscription.dispose()

    /**
     * The dataCenter field starts from the constructor argument; when it holds no in-room user,
     * this falls through to the user service.
     */
    override val value: Any?
        get() = dataCenter?.let { it.get<User?>("data_user_in_room", null) }
            ?: (ServiceLocator.getService(IUserService::class.java)
                .user().currentUser as? User)
}

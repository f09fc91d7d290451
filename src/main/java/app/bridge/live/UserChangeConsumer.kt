/*
 * Pushes each current-user emission to its UserProvider as a User, or as null when that UserInfo
 * is no User.
 */
package app.bridge.live

import app.user.model2.UserInfo
import com.bytedance.android.live.base.model.user.User
import io.reactivex.functions.Consumer

class UserChangeConsumer<T>(val provider: UserProvider) : Consumer<Any> {
    override fun accept(user: Any?) {
        provider.push((user as UserInfo?) as? User)
    }

}

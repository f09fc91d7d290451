/*
 * Forwards each emitted user to the owning UserState, pushing null when the value is not a User.
 */
package app.live.room.state.source

import app.user.model2.UserInfo
import com.bytedance.android.live.base.model.user.User
import io.reactivex.functions.Consumer

class UserConsumer<T : UserInfo?> constructor(private val owner: UserState) : Consumer<T> {
    override fun accept(user: T) {
        owner.push(user as? User)
    }
}

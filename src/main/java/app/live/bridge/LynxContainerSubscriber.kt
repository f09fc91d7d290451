package app.live.bridge

import app.user.model2.UserInfo
import io.reactivex.functions.Consumer

/** Follows the current user for a Lynx container: each user that comes goes into the page's props. */
class LynxContainerSubscriber(private val container: LynxContainer) : Consumer<UserInfo> {
    override fun accept(user: UserInfo) {
        container.onUserChanged(user)
    }
}

/*
 * Reports a failed follow request by sending onReqFollowFailed on the gift context, when the view
 * model exists, then logs the throwable.
 */
package app.live.userinfo.follow

import app.logging.LogUtils
import io.reactivex.functions.Consumer

class FollowErrorConsumer(
    val presenter: UserInfoFollowPresenter,
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        presenter.userInfoViewModel()?.giftContext?.onReqFollowFailed?.send(Unit)
        LogUtils.errorThrowable("UserInfoFollowPresenter", e)
    }
}

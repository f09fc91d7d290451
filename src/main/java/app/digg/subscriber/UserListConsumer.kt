/*
 * Each time an event is accepted, this looks up the user service and loads the current user with
 * the widget's context.
 */
package app.digg.subscriber

import com.bytedance.android.live.user.IUserService
import app.core.ServiceLocator
import app.user.model.GiftViewModelManager

class UserListConsumer(private val widget: com.bytedance.android.livesdk.interactivity.like.DiggWidget) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        // Asks for sign-in with an empty GiftViewModelManager, whatever event arrived.
        ServiceLocator.getService(IUserService::class.java).user().loadCurrentUser(
                widget.context,
                GiftViewModelManager.newBuilder().build())
    }
}

/*
 * On click, loads the current user through IUserService with a GiftViewModelManager built with
 * level -1, and sends the result to the fragment's feedObserver.
 */
package app.feed.room

import android.view.View
import app.core.ServiceLocator
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.user.IUserService

class DrawerUserClickListener(val owner: DrawerFeedFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val userService = ServiceLocator.getService(IUserService::class.java)
        userService.user()
            .loadCurrentUser(owner.context,
                GiftViewModelManager.newBuilder().apply { level = -1 }.build())
            .subscribe(owner.feedObserver)
    }
}

/*
 * For an Update item whose id is positive, a visible login view is hidden, the feed list is shown
 * and loading starts. Any other key or id, or a hidden or absent login view, changes nothing.
 */
package app.feed.room

import android.view.View
import app.user.model2.GradeHolder
import app.user.model2.UserInfo
import io.reactivex.functions.Consumer

class DrawerUserUpdateConsumer(private val owner: DrawerFeedFragment) : Consumer<GradeHolder> {

    override fun accept(holder: GradeHolder) {
        if (holder.key == UserInfo.ItemKey.Update && holder.value.id > 0) {
            val loginView = owner.loginView
            if (loginView != null && loginView.visibility == View.VISIBLE) {
                owner.loginView?.visibility = View.GONE
                owner.feedList?.visibility = View.VISIBLE
                owner.startLoad()
            }
        }
    }
}

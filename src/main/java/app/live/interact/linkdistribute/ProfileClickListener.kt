/*
 * Handles a click on a whole rank row by passing its user to the view holder's UserClickCallback;
 * a row bound with a null user ignores the click.
 */
package app.live.interact.linkdistribute

import android.view.View
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProfileClickListener(val viewHolder: RankListAdapter.RankViewHolder, val user: User?) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 27193).isSupported) {
            return
        }
        if (user != null) {
            viewHolder.callback.onUserClick(user)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

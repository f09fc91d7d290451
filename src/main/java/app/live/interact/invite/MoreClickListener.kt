/*
 * Forwards any click on its view to the owning adapter's onMoreClick callback.
 */
package app.live.interact.invite

import android.view.View

/**
 * 点击“更多”时回调 adapter 的 onMoreClick
 */
class MoreClickListener(private val owner: InviteMoreAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        owner.onMoreClick.invoke()
    }
}

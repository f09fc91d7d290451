/*
 * Forwards any click on its view to the owning adapter's onAllClick callback.
 */
package app.live.interact.invite

import android.view.View

/**
 * 点击“展开全部”时回调 adapter 的 onAllClick
 */
class AllClickListener(private val owner:InviteAllAdapter) : View.OnClickListener {

    override fun onClick(v: View ) {
        owner.onAllClick.invoke()
    }
}

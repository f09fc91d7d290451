/*
 * Forwards a click on the invite-more row to the adapter's onClick lambda.
 */
package app.live.interact.invite

import android.view.View

class MoreClickListener2(private val adapter: InviteMoreAdapter2) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.onClick()
    }
}

/*
 * The clicked view is passed only to the patch check; the owning KtvVotePanel handles the click
 * itself, unless a Robust patch on changeQuickRedirect replaces that call.
 */
package app.live.vote.panel

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

// Forwards every click to the panel's reportClick(true).
class VoteOpenClickListener(private val owner: KtvVotePanel) : View.OnClickListener {
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 30265).isSupported) return
        owner.reportClick(true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

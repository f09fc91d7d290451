/*
 * Forwards every click to the view holder's callback as onPair with the GuestInvestorPair it was
 * built with, unless a set Robust redirect handles the click first.
 */
package app.live.interact.linkdistribute

import android.view.View
import app.sytato.platform.model.GuestInvestorPair
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ApplyClickListener(
    private val controller: PairUserAdapter.PairUserViewHolder,
    private val item: GuestInvestorPair
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf(v),
                this,
                changeQuickRedirect,
                false,
                27034
            ).isSupported
        ) return
        controller.callback.onPair(item)
    }

    /**
     * Static redirect read at the top of onClick; while it is null, every click goes straight to
     * onPair.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

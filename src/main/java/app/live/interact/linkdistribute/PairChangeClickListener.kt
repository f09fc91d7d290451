/*
 * A per-row click listener that forwards its fixed pair to the holder's callback through
 * onChangePair. Each bind creates a new listener, so a recycled row never acts on the pair it
 * showed before.
 */
package app.live.interact.linkdistribute

import android.view.View
import app.sytato.platform.model.GuestInvestorPair
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PairChangeClickListener(val holder: PairUserAdapter.PairUserViewHolder,
                              val pairUser: GuestInvestorPair) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 27033).isSupported) {
            return
        }
        // The callback is read from the holder at click time, so the listener calls whichever
        // callback the holder has when the click happens.
        holder.callback.onChangePair(pairUser)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

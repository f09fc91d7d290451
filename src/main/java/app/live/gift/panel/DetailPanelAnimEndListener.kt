/*
 * Simulates a tap when an animation ends: `animTarget` is passed to `detailPanel.onSingleTap`,
 * unless a patch check reports the call as supported.
 */
package app.live.gift.panel

import android.animation.Animator
import android.view.View
import app.common.util.AnimatorAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DetailPanelAnimEndListener(
    val detailPanel: GiftSendViewHolder,
    val animTarget: View
) : AnimatorAdapter() {

     companion object {
         @JvmField
         var changeQuickRedirect: ChangeQuickRedirect? = null
     }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 62584).isSupported) return

        // This is a second, static patch check keyed on `GiftSendViewHolder` and taking both
        // objects. The tap runs only if neither check is supported.
        if (!PatchProxy.proxy(arrayOf(detailPanel, animTarget), null, GiftSendViewHolder.changeQuickRedirect, true, 62629).isSupported) {
            detailPanel.onSingleTap(animTarget)
        }
    }
}

/*
 * Hides the switch image when the animator it listens to ends, which under the Android animator
 * contract includes a cancelled run.
 */
package app.live.gift.panel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftSwitchImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SwitchImageHideListener(val switchImage: GiftSwitchImageView) : AnimatorListenerAdapter() {

     companion object {
         @JvmField
         var changeQuickRedirect: ChangeQuickRedirect? = null
     }

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 62876).isSupported) return

        switchImage.visibility = View.GONE
    }
}

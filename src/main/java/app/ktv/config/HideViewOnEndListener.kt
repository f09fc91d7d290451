/*
 * Animator listener that sets its view to GONE when the animation ends, so the view no longer
 * takes layout space.
 */
package app.ktv.config

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideViewOnEndListener(private val view: View) : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) {
    if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false,
            74321).isSupported) {
      return
    }
    // Animator calls onAnimationEnd after a cancel as well, so a cancelled animation still leaves
    // the view GONE.
    view.visibility = View.GONE
  }
}

private var changeQuickRedirect: ChangeQuickRedirect? = null

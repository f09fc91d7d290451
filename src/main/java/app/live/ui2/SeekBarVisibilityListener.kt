/*
 * Makes the panel's seek bar visible as soon as the animation it listens to starts, so a fade-in
 * has something to show.
 */
package app.live.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SeekBarVisibilityListener(@JvmField val titleView: VSProgressPanel) :
    AnimatorListenerAdapter() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onAnimationStart(animation: Animator?) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 87407).isSupported) return
        super.onAnimationStart(animation)
        // Visibility is set at start rather than end so the alpha updates of the same animator are
        // seen from the first frame.
        titleView.getSeekBar()?.setVisibilityVisible()
    }
}

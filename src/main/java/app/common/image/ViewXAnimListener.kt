/*
 * An Animator end listener for the clear-screen state. When the target state differs from the last
 * one, it applies a non-zero visibility and moves the view's x back to the stored mX. It uses the
 * same state test as ClearScreenAnimListener but publishes nothing.
 */
package app.common.image

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ViewXAnimListener
    (
    private val lastStateClear: Boolean,
    private val visibility: Float,
    private val targetView: View,
    private val mX: Float
) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // When a redirect set on changeQuickRedirect takes the call, the body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 43974).isSupported) {
            return
        }
        if ((lastStateClear && visibility.toInt() != 0) || (!lastStateClear && visibility.toInt() == 0)) {
            //状态一样不处理
            return
        }
        // A visibility of 0 is not applied; only non-zero values change the view's visibility.
        if (visibility.toInt() != 0) {
            UIUtils.setViewVisibility(targetView, visibility.toInt())
        }
        // x is reset whenever the state changed, whether or not the view was just hidden.
        targetView.x = mX
    }


     companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}

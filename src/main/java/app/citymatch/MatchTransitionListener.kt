/*
 * Start and end listener for switching a ChatMatchDialog between its main body and the rematch
 * body, where the presence of a LinkMatchResponse picks the direction. With one, the rematch body
 * is shown at the given height with a default avatar at start, and the main body and topView are
 * hidden at end. Without one, the main body and, outside voice rooms, topView are shown at start,
 * and the rematch body is hidden at end. After these end-of-animation changes the supplied
 * callback runs.
 */
package app.citymatch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.image.ImageLoader
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.showView
import app.live.chatroom.proto.LinkMatchResponse
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MatchTransitionListener(
    private val view: ChatMatchDialog,
    private val adjustStateData: LinkMatchResponse?,
    private val height: Int,
    private val isVoiceLive: Boolean,
    private val onAnimationEnd: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(animation),
            this,
            changeQuickRedirect,
            false,
            25480
        )
        if (proxyResult.isSupported) {
            return
        }
        // Only whether adjustStateData is null matters here; none of its fields are read.
        if (adjustStateData != null) {
            (view.findCachedViewById(R.id.body_with_rematch) as FrameLayout?)?.setVisibilityVisible()
            val layoutParams =
                (view.findCachedViewById(R.id.body_with_rematch) as FrameLayout?)?.layoutParams
            // Applies the fixed height passed to the constructor; if the view is missing, the
            // params are null and nothing changes.
            layoutParams?.height = height
            (view.findCachedViewById(R.id.body_with_rematch) as FrameLayout?)?.layoutParams = layoutParams
            // The avatar is reset to the small default head image whenever this branch runs.
            ImageLoader.showResourceHS(
                view.findCachedViewById(R.id.garvinia_avatar_view) as HSImageView?,
                R.drawable.garvinia_ic_default_head_small
            )
        } else {
            (view.findCachedViewById(R.id.body) as ConstraintLayout?).showView()
            // Voice rooms leave topView as it is.
            if (!isVoiceLive) {
                (view.findCachedViewById(R.id.topView) as LinearLayout?)?.setVisibilityVisible()
            }
        }
    }

    override fun onAnimationEnd(animation: Animator?) {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(animation),
            this,
            changeQuickRedirect,
            false,
            25481
        )
        if (proxyResult.isSupported) {
            return
        }
        // Each branch hides the views that the matching start branch did not show; here topView is
        // hidden even in voice rooms.
        if (adjustStateData != null) {
            (view.findCachedViewById(R.id.body) as ConstraintLayout?)?.setVisibilityGone()
            (view.findCachedViewById(R.id.topView) as LinearLayout?)?.setVisibilityGone()
        } else {
            (view.findCachedViewById(R.id.body_with_rematch) as FrameLayout?)?.setVisibilityGone()
        }
        // This calls the constructor's function parameter, whose name shadows the overridden
        // method. It runs only when PatchProxy did not take the call.
        onAnimationEnd.invoke()

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

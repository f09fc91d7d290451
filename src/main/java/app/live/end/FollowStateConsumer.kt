/*
 * Toggles the follow animation and follow icon on the end-page avatar from each follow-state
 * update: a non-zero status hides them and zero shows them. Null updates are ignored.
 */
package app.live.end

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.end.CalraVioEndUserAvatarView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

class FollowStateConsumer<T>(private val avatarView: CalraVioEndUserAvatarView) : Consumer<FollowInfo2?> {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: FollowInfo2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 37578).isSupported) return
        if (t == null) return

        // A non-zero status hides both views only while the animation view is visible and not
        // playing, so a running follow animation finishes on screen; while it still plays, nothing
        // changes.
        if (t.clampFollowStatus() != 0) {
            val viewLottieFollow = avatarView.findViewById<View>(R.id.mLavLiveEndFollow) as LottieAnimationView
            if (viewLottieFollow.visibility == View.VISIBLE && !viewLottieFollow.isAnimating()) {
                viewLottieFollow.visibility = View.GONE
                (avatarView.findViewById<View>(R.id.mIvLiveEndFollowIcon) as ImageView).visibility = View.GONE
                return
            }
        }
        if (t.clampFollowStatus() == 0) {
            val viewLiveEndFollow = avatarView.findViewById<View>(R.id.mLavLiveEndFollow) as LottieAnimationView
            // A zero status shows both views again only when the animation view is GONE; an
            // INVISIBLE view is left as it is.
            if (viewLiveEndFollow.visibility == View.GONE) {
                viewLiveEndFollow.visibility = View.VISIBLE
                (avatarView.findViewById<View>(R.id.mIvLiveEndFollowIcon) as ImageView).visibility = View.VISIBLE
            }
        }
    }
}

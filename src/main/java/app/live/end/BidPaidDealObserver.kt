/*
 * Keeps the follow button on the live-end title widget in step with a FollowInfo2 update. A
 * nonzero clamped status hides the follow animation and its icon, but only while the animation is
 * visible and not playing, so a running animation can finish. A zero status shows both again if
 * they were hidden. Null updates are ignored, and so are updates that arrive once the widget's
 * view is invalid.
 */
package app.live.end

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.end.LiveEndTitleWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

class BidPaidDealObserver<T>(val titleWidget: LiveEndTitleWidget) : Consumer<FollowInfo2> {

    override fun accept(it: FollowInfo2?) {
        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 37697).isSupported) {
            return
        }
        if (!titleWidget.isViewValid) {
            return
        }
        if (it == null) {
            return
        }
        if (it.clampFollowStatus() != 0) {
            // Only the animation view's visibility decides whether the icon is toggled too, so the
            // two are hidden or shown together.
            if (titleWidget.contentView.findViewById<LottieAnimationView>(R.id.follow).visibility == View.VISIBLE
                && !titleWidget.contentView.findViewById<LottieAnimationView>(R.id.follow).isAnimating
            ) {
                titleWidget.contentView.findViewById<LottieAnimationView>(R.id.follow).visibility = View.GONE
                titleWidget.contentView.findViewById<ImageView>(R.id.follow_icon).visibility = View.GONE
            }
        }
        if (it.clampFollowStatus() == 0) {
            if (titleWidget.contentView.findViewById<LottieAnimationView>(R.id.follow).visibility == View.GONE) {
                titleWidget.contentView.findViewById<LottieAnimationView>(R.id.follow).visibility = View.VISIBLE
                titleWidget.contentView.findViewById<ImageView>(R.id.follow_icon).visibility = View.VISIBLE
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

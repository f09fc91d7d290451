/*
 * No-argument action that makes the right-tips image in the danmaku view invisible, so it keeps
 * its layout space. It does nothing if the view is not cached.
 */
package app.gift.danmaku.image

import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R

internal class RightTipsHideAction(private val danmakuView: GiftDanmakuItemView) : Function0<Unit> {
    override fun invoke() {
        hideRightTips()
    }

    private fun hideRightTips() {
        (danmakuView.findCachedViewById(R.id.gift_right_tips_iv) as HSImageView?)?.visibility = View.INVISIBLE
    }
}

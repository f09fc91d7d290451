/*
 * No-argument action that makes the right-tips image in the danmaku view visible. It does nothing
 * if that view is not found in the view cache.
 */
package app.gift.danmaku.image

import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R

internal class RightTipsShowAction(private val danmakuView: GiftDanmakuItemView) : Function0<Unit> {
    override fun invoke() {
        showRightTips()
    }

    private fun showRightTips() {
        (danmakuView.findCachedViewById(R.id.gift_right_tips_iv) as HSImageView?)?.visibility = View.VISIBLE
    }
}

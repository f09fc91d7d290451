/*
 * Click handler for a preview card that flips the like state of the card's like view on each
 * click, unless PatchProxy handles the call first.
 */
package feedback.preview

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 卡片点击事件监听器
 *
 */
class CardClickListener(private val card: PreviewItemView, ): View.OnClickListener{
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 60581).isSupported) {
            return
        }
        card.likeView.toggleLike()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

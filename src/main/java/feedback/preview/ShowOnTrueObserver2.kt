/*
 * Observes a Boolean and makes the card's cover view visible when the value is true. False and
 * null change nothing, so hiding the cover is left to other code, such as the fade-out observer.
 */
package feedback.preview

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 当boolean值为true时显示卡片封面
 * @property card 卡片对象
 */
class ShowOnTrueObserver2(private val card: PreviewItemView) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 60587)
                        .isSupported) {
            return
        }
        if (value == true) {
            card.coverView.visibility = android.view.View.VISIBLE
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

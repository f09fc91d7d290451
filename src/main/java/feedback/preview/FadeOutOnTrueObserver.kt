/*
 * Observes a Boolean and starts the card's fade-out of its cover view when the value is true,
 * while false and null leave the cover untouched.
 */
package feedback.preview

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 监听boolean值，值为true时卡片封面消失
 * @property card 卡片对象
 */
class FadeOutOnTrueObserver(private val card: PreviewItemView) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 60586)
                        .isSupported) {
            return
        }
        // Comparing to true treats null as false.
        if (value == true) {
            card.fadeOut(card.coverView)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

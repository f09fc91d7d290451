/*
 * Keeps the card's texture view at the video's aspect ratio by resizing its height to match its
 * current width, for landscape sizes only.
 */
package feedback.preview

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 监听长宽比例的刷新动作
 * @property card 卡片对象
 */
class AspectRatioObserver(private val card: PreviewItemView)  : Observer<Pair<Int, Int>> {
    override fun onChanged(value: Pair<Int, Int>?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 60588)
                        .isSupported) {
            return
        }
        value?.let { (w, h) ->
            if (h >= 1 && w > h) {
                val viewWidth = card.textureView.width
                // For example, 1920x1080 on a 720px-wide view gives 720 * 0.5625 = 405px.
                val heightInPx = (viewWidth * (h.toFloat() / w)).toInt()

                val sizeLayoutParams = card.textureView.layoutParams
                sizeLayoutParams.width = viewWidth
                sizeLayoutParams.height = heightInPx
                card.textureView.layoutParams = sizeLayoutParams
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

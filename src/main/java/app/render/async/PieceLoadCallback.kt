package app.render.async

import android.text.Spannable
import com.bytedance.android.live.base.model.ImageModel

/**
 * 异步加载回调
 */
interface PieceLoadCallback {
    /**
     * 渲染结果回调
     *
     * @param spannable 渲染结果
     */
    fun onSpannableResolved(spannable: Spannable)

    /**
     * 图片回调
     *
     * @param image 对应的 ImageModel
     */
    fun onImageResolved(image: ImageModel)
}

/*
 * Runs as a posted task that loads a fans-club badge image into a FansTagHolder's icon view. Once
 * the image arrives, it resizes the holder's badge layout to a fixed 16dp height and a width that
 * follows the image's proportions. The model is wrapped in ImageModelCopy with 1 before loading. A
 * load start or a failure leaves the layout untouched.
 */
package app.profile.honorwall.items

import app.common.image.ImageLoader
import app.common.util.ImageLoader2
import app.common.util.ScreenUtils2
import app.live.recharge2.ImageModelCopy
import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.max

class BadgeIconLoader(
    val holder: FansTagHolder,
    val model: ImageModel
): Runnable {
    override fun run() {
        // When the patch proxy reports the call as supported, the whole load is skipped.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 39872).isSupported) {
            return
        }
        val modelCopy = ImageModelCopy(model, 1)
        ImageLoader.showModelWithListener(holder.fansIcon, modelCopy, object: ImageLoader2.ImageLoadListener {
            override fun onLoadStart(image: ImageModel?) {
                if (PatchProxy.proxy(arrayOf<Any?>(image), this, changeQuickRedirect, false, 39871).isSupported) {
                    return
                }
            }

            override fun onLoadFailed(image: ImageModel?, exception: Exception?) = Unit

            override fun onLoadSuccess(
                image: ImageModel?,
                imgW: Int,
                imgH: Int,
                isAnimated: Boolean
            ) {
                if (PatchProxy.proxy(arrayOf<Any?>(image, imgW, imgH, isAnimated), this, changeQuickRedirect, false, 39870).isSupported) {
                    return
                }
                // Nothing is resized when fansLayout or its layout params are absent.
                val layoutParams = holder.fansLayout?.layoutParams
                if (layoutParams != null) {
                    // Example: at 3 px per dp the height is 48, and a 120x40 image gives
                    // 120*48/40+1 = 145 px. A measured width of 100 then yields 145, while a
                    // measured width of 200 keeps 200. The +1 adds a pixel after integer division
                    // truncates.
                    layoutParams.height = ScreenUtils2.dpToPxInt(16f)
                    // keep the badge's aspect ratio at the fixed height, never narrower than the current layout
                    layoutParams.width = max(holder.fansLayout?.measuredWidth ?: 0, imgW * layoutParams.height / imgH + 1)
                    holder.fansLayout?.layoutParams = layoutParams
                }
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Sizes the recharge dialog's banner image once it loads and hides the banner if loading fails;
 * the image pipeline calls these callbacks, and the listener keeps the dialog and the order whose
 * banner id is tracked.
 */
package app.recharge.custom

import android.graphics.drawable.Animatable
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.recharge2.diamondlist.ChargeOrder
import live.recharge.util.RechargeEventTracker

class BannerImageLoadListener(
    private val owner: RechargeDialog,
    private val item: ChargeOrder?
) : BaseControllerListener<ImageInfo>() {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun onFailure(s: String?, throwable: Throwable) {
        // When the patch proxy reports the call as supported, the rest of the body is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(s, throwable), this, changeQuickRedirect, false, 30967).isSupported) {
            return
        }
        // Hides the banner view (8 is View.GONE).
        UIUtils.setViewVisibility(owner.bannerImage, 8)
    }

    override fun onFinalImageSet(s: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(s, imageInfo, animatable), this, changeQuickRedirect, false, 30966).isSupported) {
            return
        }
        val info = imageInfo ?: return
        // Also keeps the division below from using a zero width.
        if (info.width <= 0 || info.height <= 0) return
        // Stretch the banner to the view's width while keeping the image's aspect ratio.
        val scale = info.height.toFloat() / info.width
        val params = owner.bannerImage?.layoutParams
        params?.width = owner.view?.width ?: 0
        // E.g. a 750x300 image in a 1080-wide view gives scale 0.4 and a height of 432; a null
        // view gives 0 for both sizes.
        params?.height = (owner.view?.width ?: 0).times(scale).toInt()
        owner.bannerImage?.layoutParams = params
        RechargeEventTracker.trackBannerClick("livesdk_recharge_banner_show", item?.bannerId.toString())
    }
}

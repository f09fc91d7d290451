/*
 * Resizes the dialog's banner image once Fresco reports the final image's size, so the banner
 * spans the screen width and keeps the image's aspect ratio.
 */
package app.recharge.periodpackage

import android.graphics.drawable.Animatable
import app.ui.util.DisplayUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

public class BannerImageSizeListener(@JvmField val dialog: PeriodPackageDialog) : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(str: String?, obj: ImageInfo?, animatable: Animatable?) {
        val imageInfo = obj
        if (!PatchProxy.proxy(arrayOf<Any?>(str, imageInfo, animatable), this, changeQuickRedirect, false, 30797).isSupported && imageInfo != null) {
            val width = imageInfo.width.toFloat()
            // Height over width as a float: a 750x300 image gives 0.4, so on a 1080-pixel-wide
            // screen the banner becomes 1080x432.
            val ratio = imageInfo.height / width
            val c = DisplayUtils.getScreenWidth(this.dialog.context)
            // The layout params are changed in place and then assigned back, which makes the view
            // lay itself out again.
            val layoutParams = PeriodPackageDialog.getBannerImg(this.dialog).layoutParams
            layoutParams.width = c
            layoutParams.height = (c * ratio).toInt()
            PeriodPackageDialog.getBannerImg(this.dialog).layoutParams = layoutParams
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

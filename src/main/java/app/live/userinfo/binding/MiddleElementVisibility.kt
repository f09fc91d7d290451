/*
 * Implements CertImageCallback over a UserInfoMiddleElement: it exposes the element's
 * labelContainer, calls onCertShow and the flagship show log on show, and sizes the loaded cert
 * image. The visibilities of the left and right views are captured at construction; hide restores
 * them and reset forces both to GONE.
 */
package app.live.userinfo.binding

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.util.ResUtil
import app.live.userinfo.label.cert.CertImageCallback
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.room.navi.userinfo.component.UserInfoMiddleElement
import com.bytedance.common.utility.UIUtils

class MiddleElementVisibility(
    private val element: UserInfoMiddleElement,
) : CertImageCallback {
    /**
     * A null view at construction is recorded as GONE.
     */
    private val savedLeftVisibility = element.leftView?.visibility ?: View.GONE
    private val savedRightVisibility = element.rightTextView?.visibility ?: View.GONE

    override val container: ViewGroup?
        get() = element.labelContainer

    override fun onShow() {
        element.onCertShow()
        element.logFlagshipShow()
    }

    override fun hide() {
        UIUtils.setViewVisibility(element.leftView, savedLeftVisibility)
        UIUtils.setViewVisibility(element.rightTextView, savedRightVisibility)
    }

    override fun reset() {
        UIUtils.setViewVisibility(element.leftView, View.GONE)
        UIUtils.setViewVisibility(element.rightTextView, View.GONE)
    }

    override fun onImageReady(bitmap: Bitmap, imageView: ImageView, imageModel: ImageModel) {
        // A zero height would make the ratio infinite or NaN, so the image is left untouched.
        if (bitmap.height == 0) return
        // Scale the image to a height of 10, keeping its aspect ratio
        val ratio = bitmap.width * 10.0 / bitmap.height
        val lp = FrameLayout.LayoutParams(
            ResUtil.dpToPxInt(ratio.toFloat()),
            ResUtil.dpToPxInt(10)
        )
        imageView.layoutParams = lp
    }
}

/*
 * Handles the result of loading the special combo image into progressView's special_combo_iv. On
 * success it sizes the view to a fixed height and a width that keeps the image's aspect ratio, and
 * tilts it by 5 degrees one way or the other. When animate is true it also asks the progress view
 * to update its progress. On failure it sets combo_count_container to 0, which is View.VISIBLE.
 */
package app.gift.combo.wave

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.ComboProgressAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ImageLoader2
import java.util.Random

class ComboProgressImageCallback(
    val progressView: ComboProgressAnimationView,
    val animate: Boolean
) : ImageLoader2.ImageLoadListener {
    override fun onLoadSuccess(imageModel: ImageModel, width: Int, height: Int, z: Boolean) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    imageModel, width, height, (if (z) 1 else 0).toByte()
                ), this, changeQuickRedirect, false, 63396
            ).isSupported
        ) {
            return
        }
        val specialComboIv = progressView.findViewById<View>(R.id.special_combo_iv) as HSImageView?
        if (specialComboIv?.getLayoutParams() is ViewGroup.LayoutParams) {
            // Ratio is the loaded image's width over its height, so 300 by 100 gives 3.0. A height
            // of 0 gives an infinite ratio, or NaN when the width is 0 too.
            val ratio: Float = width.toFloat() / height
            val layoutParams: ViewGroup.LayoutParams? =
                (progressView.findViewById<View>(R.id.special_combo_iv) as HSImageView?)?.layoutParams
            if (layoutParams != null) {
                layoutParams.height = progressView.context.getResources().getDimension(
                    R.dimen.garvinia_gift_special_combo_view_height
                ).toInt()
            }
            if (layoutParams != null) {
                // Width comes from the height just set: a 40 px height with ratio 3.0 gives 120
                // px, and toInt truncates any fraction.
                layoutParams.width = (layoutParams.height * ratio).toInt()
            }
            (progressView.findViewById<View>(R.id.special_combo_iv) as HSImageView?)?.layoutParams = layoutParams
        }
        // Tilt the image randomly to one side
        val rotation: Float = if (Random().nextInt(10) % 2 == 0) -5.0f else 5.0f
        (progressView.findViewById<View>(R.id.special_combo_iv) as HSImageView?)
            ?.setRotation(rotation)
        // The tilt is -5 degrees when nextInt(10) is even and +5 when it is odd, five values each,
        // so both sides are equally likely.
        if (animate) {
            ComboProgressAnimationView.updateProgress(progressView, false)
        }
    }

    override fun onLoadFailed(imageModel: ImageModel, e: Exception) {
        if (changeQuickRedirect != null && PatchProxy.proxy(
                arrayOf<Any?>(imageModel, e),
                this,
                changeQuickRedirect,
                false,
                63397
            ).isSupported
        ) {
            return
        }
        (progressView.findViewById<View>(R.id.combo_count_container) as ConstraintLayout?)?.setVisibility(0)
    }

    public override fun onLoadStart(imageModel: ImageModel) {}

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

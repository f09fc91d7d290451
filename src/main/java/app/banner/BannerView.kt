/*
 * FrameLayout that stacks two full-size images of the same model. The primary image, added first,
 * loads the model through a blur processor. The secondary image, added on top, loads it plain.
 * bind() sets the blur radius, loads both images, and applies the scale type, placeholder and
 * alpha to the secondary. setImageAlpha() later changes only the secondary's alpha, so fading it
 * reveals the blurred copy beneath. Each method first asks PatchProxy and skips its body, or
 * returns the patch result, when the call is reported as supported.
 */
package app.banner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView.ScaleType
import app.common.util.ImageLoader
import app.ui.util.BlurProcessor
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.facebook.drawee.drawable.ScalingUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    var primaryImage: HSImageView? = null
    var secondaryImage: HSImageView? = null
    /**
     * Overwritten by every bind() call; the blur processor is built from the stored value.
     */
    var blurRadius = 15
    /**
     * Last alpha passed to bind() or setImageAlpha(); it is 0 until one of them runs, and it is
     * read through currentAlpha.
     */
    private var alpha: Float = 0.toFloat()

    val currentAlpha: Float
        get() = alpha

    /**
     * The order of the addView calls sets the stacking: the secondary image is drawn over the
     * primary.
     */
    init {
        blurRadius = 15
        primaryImage = createImageView(getContext())
        secondaryImage = createImageView(getContext())
        addView(primaryImage)
        addView(secondaryImage)
    }

    @JvmOverloads
    fun bind(model: ImageModel?, blurRadius: Int = 15, alpha: Float = 1.0f, placerHolder: Int = 0, scaleType: ScaleType = ScaleType.CENTER_CROP) {
        if (PatchProxy.proxy(arrayOf(model, blurRadius, alpha, placerHolder, scaleType), this, changeQuickRedirect, false, 86617).isSupported) {
            return
        }
        val drawableScaleType = toDrawableScaleType(scaleType)
        this.blurRadius = blurRadius
        this.alpha = alpha
        // The primary image gets the blurred load, using the radius just stored, with no
        // placeholder or failure image set here.
        primaryImage?.also { img ->
            ImageLoader.displayModelWithDrawable(img, model, null, img.width, img.height, BlurProcessor(this.blurRadius), null, false)
            img.hierarchy?.setActualImageScaleType(drawableScaleType)
        }
        secondaryImage?.also { img ->
            ImageLoader.displayModelSized(img, model, img.width, img.height)
            img.hierarchy?.setActualImageScaleType(drawableScaleType)
            // 0 means no placeholder; any other value is used as a drawable resource id.
            if (placerHolder != 0) {
                img.hierarchy?.setPlaceholderImage(placerHolder, drawableScaleType)
                // layer 5 of the hierarchy (the failure image) also shows the placeholder resource with the same scale type
                img.hierarchy?.also {
                    it.setFailureImage(placerHolder, drawableScaleType)
                }
            }
            // Only the secondary image takes the alpha argument; the primary stays opaque.
            img.alpha = alpha
        }
    }

    /**
     * Maps the platform ImageView scale type to the Fresco drawee equivalent. MATRIX has no case
     * here and falls back to CENTER_CROP.
     */
    internal fun toDrawableScaleType(scaleType: ScaleType): ScalingUtils.ScaleType {
        val proxyResult = PatchProxy.proxy(arrayOf(scaleType), this, changeQuickRedirect, false, 86618)
        if (proxyResult.isSupported) {
            return proxyResult.result as ScalingUtils.ScaleType
        }
        return when (scaleType) {
            ScaleType.FIT_XY -> ScalingUtils.ScaleType.FIT_XY
            ScaleType.FIT_START -> ScalingUtils.ScaleType.FIT_START
            ScaleType.FIT_END -> ScalingUtils.ScaleType.FIT_END
            ScaleType.FIT_CENTER -> ScalingUtils.ScaleType.FIT_CENTER
            ScaleType.CENTER -> ScalingUtils.ScaleType.CENTER
            ScaleType.CENTER_INSIDE -> ScalingUtils.ScaleType.CENTER_INSIDE
            ScaleType.CENTER_CROP -> ScalingUtils.ScaleType.CENTER_CROP
            else -> ScalingUtils.ScaleType.CENTER_CROP
        }
    }

    /**
     * Builds one layer: match-parent size, centered, visible and CENTER_CROP. bind() later
     * overrides the drawee's actual-image scale type.
     */
    fun createImageView(context: Context): HSImageView {
        val proxyResult = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 86616)
        if (proxyResult.isSupported) {
            return proxyResult.result as HSImageView
        }

        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        layoutParams.gravity = Gravity.CENTER
        return HSImageView(context).apply {
            this.layoutParams = layoutParams
            visibility = View.VISIBLE
            scaleType = ScaleType.CENTER_CROP
        }
    }

    /**
     * Called by the fade listeners. Only the stored value and the top image change, so the blurred
     * primary shows through as alpha drops.
     */
    fun setImageAlpha(alpha: Float) {
        if (PatchProxy.proxy(arrayOf(alpha), this, changeQuickRedirect, false, 86615).isSupported) {
            return
        }
        this.alpha = alpha
        secondaryImage?.setAlpha(alpha)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

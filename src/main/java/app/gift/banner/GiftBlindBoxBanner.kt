/*
 * Blind-box gift banner. bindModel fills the subtitle, a rounded colored subtitle background and
 * two Fresco images from a LuckyBoxInfo. If the model has no background image, it clears
 * everything instead. Showing and hiding set a DataCenter flag that records whether the banner is
 * present. reset is shared by bindModel and onReset. Each image load reports success or failure
 * through the overridable onImageLoad.
 */
package app.gift.banner

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import app.gift.message2.LuckyBoxInfo
import app.common.image.ImageLoader
import app.live.text2.TextPieceHelper
import app.logging.LogUtils
import app.common.util.dpToPx

open class GiftBlindBoxBanner(
    context: Context,
    dataCenter: DataCenter,
    layoutId: Int = R.layout.garvinia_blind_box_banner
) : GiftBannerBase(context, dataCenter, layoutId) {

    @JvmField
    val backgroundView: com.bytedance.android.live.core.widget.HSImageView =
        rootView.findViewById(R.id.iv_background)

    @JvmField
    val subtitleView: TextView =
        rootView.findViewById(R.id.tv_sub_title)

    @JvmField
    val boxImageView: com.bytedance.android.live.core.widget.HSImageView =
        rootView.findViewById(R.id.iv_box_image)

    /**
     * Never started in this class; reset only cancels and clears it.
     */
    @JvmField
    var animator: ObjectAnimator? = null

    override fun bindModel(model: LuckyBoxInfo?) {
        this.model = model
        // A non-null bgImg is the sole condition for binding; displayText and boxImg may still be
        // null and are skipped one by one.
        if (model?.bgImg != null) {
            val text = model.displayText
            if (text != null) {
                subtitleView.text = TextPieceHelper.createSpannable(text, null)
            }
            val background = android.graphics.drawable.GradientDrawable()
            // A null or unparseable color gives 0, a fully transparent subtitle background.
            val bgColor = parseColor(model.displayTextBgColor)
            background.setColor(bgColor)
            // The 6 dp radius becomes pixels, for example 18 px at a density of 3.
            background.cornerRadius = 6.dpToPx().toFloat()
            background.shape = android.graphics.drawable.GradientDrawable.RECTANGLE
            subtitleView.background = background
            loadImage(backgroundView, model.bgImg)
            loadImage(boxImageView, model.boxImg)
        } else {
            reset()
        }
    }

    /**
     * Returns 0 for null input or any parse failure. Parse failures are logged along with the
     * offending string.
     */
    private fun parseColor(color: String?): Int {
        if (color == null) {
            return 0
        }
        return try {
            Color.parseColor(color)
        } catch (e: Throwable) {
            LogUtils.logWithLevel(5, "GiftBannerView", "error parsing color $color", e)
            0
        }
    }

    override fun onReset() {
        reset()
    }

    override fun onHidden() {
        // Other code can read this key to learn whether the banner is currently on screen.
        dataCenter.put("data_is_blind_box_banner_present", false)
    }

    override fun onShown() {
        dataCenter.put("data_is_blind_box_banner_present", true)
    }

    /**
     * Also called from bindModel when the model lacks a background image, so rebinding an empty
     * model clears text and images.
     */
    fun reset() {
        subtitleView.text = ""
        // A null controller detaches the current image request, leaving each view blank.
        backgroundView.controller = null
        boxImageView.controller = null
        animator?.cancel()
        animator = null
    }

    fun loadImage(imageView: com.bytedance.android.live.core.widget.HSImageView, imageModel: ImageModel?) {
        // A null model keeps the view's current controller, so an earlier image stays visible.
        if (imageModel == null) return

        val request = ImageLoader.buildRequests(imageModel)

        val builder = Fresco.newDraweeControllerBuilder()
        builder.setFirstAvailableImageRequests(request)
        val internalBuilder = builder as com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
        // Passing the old controller lets Fresco reuse it instead of creating a new one.
        internalBuilder.setOldController(imageView.controller)
        internalBuilder.setControllerListener(object : com.facebook.drawee.controller.BaseControllerListener<Any?>() {
            override fun onFailure(id: String?, throwable: Throwable) {
                // Status 1 reports failure; onFinalImageSet below reports 0 for success.
                onImageLoad(imageModel, 1)
            }

            override fun onFinalImageSet(id: String?, result: Any?, animatable: Animatable?) {
                onImageLoad(imageModel, 0)
            }
        })

        imageView.controller = internalBuilder.build()
    }

    /**
     * Called once per load outcome with the model that was requested; it is empty unless a
     * subclass overrides it.
     */
    open fun onImageLoad(imageModel: ImageModel, status: Int) {}
}

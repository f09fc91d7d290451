/*
 * Defers inflating a send-gift animation view from a ViewStub until it is first made visible, and
 * keeps its state until then. Text, background, gift info and highlight setters write to the view
 * only after inflation, but they always store the value in pending fields. Gift images are stored
 * only while the view is not inflated, and hasPendingImage marks them. The first
 * setVisibility(View.VISIBLE) inflates the stub and applies every cached value to the new view in
 * one pass. Before that, animation calls do nothing, getGiftImage returns null and visibility
 * reads as GONE.
 */
package app.live.gift.panel

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewStub
import app.common.util.ScreenUtils2
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveSendGiftAnimationView

/**
 * 动画包装器：动画 View 在首次显示时才加载，加载前缓存待设置的状态
 */
class GiftAnimationWrapper(
    private val viewStub: ViewStub?
) {
    /**
     * Set once the stub has been inflated and never cleared; after that, setVisibility no longer
     * inflates and calls go straight to animationView.
     */
    private var isInflated = false
    /**
     * Stays null if the inflated view is not a LiveSendGiftAnimationView; isInflated is still true
     * then, and the safe calls skip every forwarded call.
     */
    private var animationView: LiveSendGiftAnimationView? = null

    // 存储待设置的属性
    var pendingSendText: String? = null
    private var pendingGiftImage: ImageModel? = null
    private var pendingHighlight: Boolean = false
    var pendingTouchListener: View.OnTouchListener? = null
    var pendingPanelBackground: Drawable? = null

    // 存储待处理的图片数据
    private var hasPendingImage: Boolean = false
    private var pendingImageModel: ImageModel? = null
    private var pendingBitmap: Bitmap? = null
    private var pendingIsRecharge: Boolean = false
    private var pendingNeedClear: Boolean = false
    private var pendingPriceText: String = ""
    /**
     * Defaults that bindGift receives during the replay if updateGiftInfo was never called before
     * inflation.
     */
    private var pendingPriceColor: Int = ScreenUtils2.getColor3(R.color.garvinia_base_gift_panel_diamond)
    private var pendingSendButtonText: String = ScreenUtils2.getString(R.string.garvinia_send_v2)

    /**
     * 设置礼物信息（图片、价格、价格颜色、按钮文本）
     * 视图已加载时直接设置，并始终缓存数据供加载后使用
     */
    fun updateGiftInfo(
        giftImage: ImageModel?,
        diamond: String,
        priceColor: Int,
        send: String,
        showPrice: Boolean
    ) {
        // 如果视图已初始化，直接设置
        if (isInflated) {
            animationView?.bindGift(
                giftImage,
                diamond,
                priceColor,
                send,
                showPrice
            )
        }
        // Stored even when already forwarded, so the pending fields always hold the latest gift
        // info.
        this.pendingGiftImage = giftImage
        this.pendingPriceText = diamond
        this.pendingPriceColor = priceColor
        this.pendingSendButtonText = send
        this.pendingHighlight = showPrice
    }

    /**
     * 设置礼物图片，视图未初始化时先缓存
     */
    fun setGiftImageData(
        imageModel: ImageModel?,
        bitmap: Bitmap?,
        isRecharge: Boolean,
        needClear: Boolean
    ) {
        // Unlike the other setters, image data is cached only while the view is not inflated.
        if (isInflated) {
            hasPendingImage = false
            animationView?.updateGiftImages(imageModel, bitmap, isRecharge, needClear)
        } else {
            hasPendingImage = true
            pendingImageModel = imageModel
            pendingBitmap = bitmap
            pendingIsRecharge = isRecharge
            pendingNeedClear = needClear
        }
    }

    /**
     * 获取礼物图片View，未初始化时返回 null
     */
    fun getGiftImage(): HSImageView? {
        return if (isInflated) {
            animationView?.getGiftImage()
        } else {
            null
        }
    }

    /**
     * Reports GONE before inflation, and also when the inflated view was not the expected type.
     */
    val visibility: Int
        get() = if (isInflated) animationView?.visibility ?: View.GONE else View.GONE

    /**
     * 设置高亮
     */
    fun setHighlighted(isHighlighted: Boolean, isForce: Boolean) {
        if (isInflated) {
            animationView?.setSelectedState(isHighlighted, isForce)
        }
        this.pendingHighlight = isForce
    }

    /**
     * 设置可见性
     */
    fun setVisibility(visibility: Int) {
        if (isInflated) {
            animationView?.visibility = visibility
        } else if (visibility == View.VISIBLE) {
            // 需要显示时才初始化
            val inflatedView = viewStub?.inflate()
            if (inflatedView is LiveSendGiftAnimationView) {
                animationView = inflatedView
            }
            // Set even if viewStub was null or the cast failed, so inflation is never attempted
            // twice.
            isInflated = true

            // 设置待处理参数
            animationView?.let { view ->
                view.setOnTouchListener(pendingTouchListener)
                view.setSendText(pendingSendText)
                // Passes the view's own groupSelected as the selected state and the cached
                // highlight flag as the force flag.
                view.setSelectedState(view.groupSelected, pendingHighlight)

                // If updateGiftInfo was never called, this binds a null image with empty price
                // text, the default price color and the default send label.
                view.bindGift(
                    pendingGiftImage,
                    pendingPriceText,
                    pendingPriceColor,
                    pendingSendButtonText,
                    pendingHighlight
                )
                // 设置面板背景
                pendingPanelBackground?.let { view.setPanelBackground(it) }

                // 处理缓存的图片数据
                if (hasPendingImage) {
                    // Runs after bindGift, so cached images from setGiftImageData are applied
                    // last.
                    view.updateGiftImages(pendingImageModel, pendingBitmap, pendingIsRecharge, pendingNeedClear)
                }
            }
        }
    }

    fun setPanelBackground(drawable: Drawable?) {
        if (isInflated) {
            animationView?.setPanelBackground(drawable)
        }
        this.pendingPanelBackground = drawable
    }

    fun setSendText(text: String?) {
        if (isInflated) {
            animationView?.setSendText(text)
        }
        this.pendingSendText = text
    }

    /**
     * Like the other animation calls below, this is dropped, not queued, when the view is not
     * inflated.
     */
    fun pauseAnimation() {
        if (isInflated) {
            animationView?.playPressAnimation()
        }
    }

    fun resumeAnimation() {
        if (isInflated) {
            animationView?.playShakeAnimation()
        }
    }

    fun setAnimationProgress(value: Float) {
        if (isInflated) {
            animationView?.playScaleAnimation(value)
        }
    }

    /**
     * 播放动画
     */
    fun playAnimation(value: Float, listener: Animator.AnimatorListener) {
        if (isInflated) {
            animationView?.playScaleAnimationWithListener(value, listener)
        }
    }

    fun cancelAnimation() {
        if (isInflated) {
            animationView?.cancelAnimations()
        }
    }
}

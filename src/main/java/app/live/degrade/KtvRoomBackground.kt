/*
 * Drives the KTV room background view. Construction builds a degrade strategy for the "atmosphere"
 * key and registers it with IInteractService, and its callback stops a running background
 * animation. applyBackground paints fixed colors, installs ScaleTransformer, and loads either a
 * static or an animated Fresco image depending on device score. The final image then triggers
 * showBackgroundDelayed, which posts AvatarLoadedRunnable after 300 ms.
 */
package app.live.degrade

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.backends.pipeline.Fresco
import app.live.avatar.AvatarViewModel
import app.live.config.BusinessDegradeStrategy
import app.live.config.DegradeConfig
import app.live.device.DeviceScoreHelper
import app.core.ServiceLocator
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest

/**
 * KTVRoom 背景处理类
 * 负责处理直播间背景的加载、降级判断及背景配色
 */
class KtvRoomBackground(
    private val topBar: View,
    private val background: HSImageView,
    private val layout: ViewGroup,
    context: Context,
    private val dataCenter: DataCenter,
) {
    /** 当前是否为主播身份，默认取数据仓库的 data_is_anchor 字段 */
    private var anchor = dataCenter.get("data_is_anchor", false)

    /** 画面降级策略，触发降级时停止正在播放的动效背景 */
    private val strategy = BusinessDegradeStrategy(
        DegradeConfig.DegradeRule().apply {
            key = "atmosphere"
            level = 1
            triggerTime = 0
        }
    ).apply {
        // The first argument is ignored and a false result does nothing, so an animation stopped
        // here is not restarted by this class.
        setCallback { _, shouldDegrade ->
            if (shouldDegrade) {
                val controller = background.controller
                // The null-aware chain makes this a no-op when no controller or animatable is
                // attached or the animation is already stopped.
                if (controller?.animatable?.isRunning == true) controller.animatable?.stop()
            }
        }
    }.also { ServiceLocator.getService(IInteractService::class.java).addBusinessDegradeStrategy(it) }

    /** 依次设定全局背景色调，再按配置阈值决定加载一张还是两张背景图 */
    fun applyBackground() {
        // An exception from parsing or assigning these colors is only printed, and image loading
        // below still runs.
        try {
            layout.setBackgroundColor(Color.parseColor("#100b5c"))
            background.setBackgroundColor(Color.parseColor("#100b5c"))
            topBar.setBackgroundColor(Color.parseColor("#08002a"))
            AvatarViewModel.getInstance()?.backgroundColor?.value = Color.parseColor("#100b5c")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        applyScaleType()
        val staticUrl = (LiveSettingKeys.LIVE_KTV_ROOM_UI_RESOURCE.value).staticBackground
        // The comparison is inclusive: with bgDegradeAudienceLimit 60, an audience device scoring
        // 60 gets the static image and one scoring 61 the animated one. anchor is set only at
        // construction here.
        val isLowPerformance: Boolean = LiveSettingKeys.LIVE_KTV_ROOM_UI_RESOURCE.value.let {
            if (anchor) DeviceScoreHelper.getDeviceScore(true) <= it.bgDegradeAnchorLimit
            else DeviceScoreHelper.getDeviceScore(false) <= it.bgDegradeAudienceLimit
        }
        if (isLowPerformance) {
            // This path loads staticUrl alone; setOldController lets Fresco reuse the current
            // controller instead of creating a new one.
            background.controller = Fresco.newDraweeControllerBuilder().setUri(staticUrl).apply {
                setOldController(background.controller)
                setControllerListener(object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                        showBackgroundDelayed(this@KtvRoomBackground)
                    }
                })
            }.build()
        } else {
            val animatedUrl = (LiveSettingKeys.LIVE_KTV_ROOM_UI_RESOURCE.value).animatedBackground
            val builder = Fresco.newDraweeControllerBuilder()
            // The static image serves as the low-res request, shown while the animated image
            // loads.
            builder.setLowResImageRequest(ImageRequest.fromUri(staticUrl)!!)
            builder.setImageRequest(ImageRequest.fromUri(animatedUrl))
            builder.setOldController(background.controller)
            builder.setAutoPlayAnimations(true)
            // onFinalImageSet fires for the animated image rather than the low-res one, so the
            // event waits for the full background.
            builder.setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    showBackgroundDelayed(this@KtvRoomBackground)
                }
            })
            background.controller = builder.build()
        }
    }

    /**
     * 自定义的图片拉伸变换：按给定比例缩放，并平移到父区域左上角偏移 0.5 像素处
     */
    object ScaleTransformer : ScalingUtils.AbstractScaleType() {
        /**
         * Uses the scale Fresco passes in and ignores the focus point and child size. setScale
         * then postTranslate keeps the offset unscaled: with parentRect left 10, top 20 and scale
         * 2, a child point (x, y) lands at (2x + 10.5, 2y + 20.5).
         */
        override fun getTransformImpl(
            outTransform: Matrix,
            parentRect: Rect,
            childWidth: Int,
            childHeight: Int,
            focusX: Float,
            focusY: Float,
            scaleX: Float,
            scaleY: Float,
        ) {
            val translateX = 0.5f + parentRect.left.toFloat()
            val translateY = 0.5f + parentRect.top.toFloat()
            outTransform.setScale(scaleX, scaleY)
            outTransform.postTranslate(translateX, translateY)
        }
    }

    fun applyScaleType() {
        background.hierarchy.setActualImageScaleType(ScaleTransformer)
    }

    companion object {
        /** 延迟 300ms 发送背景加载完成事件 */
        @JvmStatic
        fun showBackgroundDelayed(owner: KtvRoomBackground) {
            // Each call posts the shared runnable again, so two image sets within 300 ms post the
            // event twice.
            owner.background.postDelayed(AvatarLoadedRunnable, 300)
        }
    }
}

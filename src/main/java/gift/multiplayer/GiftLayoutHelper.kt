/*
 * Sizes and places a gift video's container and works out the crop rectangle for the video inside
 * its view. MultiPlayerController calls applyLayout and then computeCropRect from a player's video
 * size callback. applyLayout rewrites the parent FrameLayout's layout params from the screen size
 * and the video's height-to-width ratio. computeCropRect compares the view's and the video's
 * aspect ratios and reports the resulting rectangle to a PlayerActionListener. Both branch on the
 * FillMode ordinal, and a null mode takes each method's default branch.
 */
package gift.multiplayer

import android.view.Gravity.BOTTOM
import android.view.Gravity.CENTER
import android.view.Gravity.CENTER_HORIZONTAL
import android.view.Gravity.END
import android.view.Gravity.START
import android.view.Gravity.TOP
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import app.common.util.ScreenUtils2
import app.core.ServiceManager
import app.live.feature.LiveFeatureFlags
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.widget.EdgeTransparentView
import gift.player.model.FillMode
import live.vs.room.progress.PlayerActionListener

/**
 * 布局计算工具类：根据给定的视图尺寸与裁剪模式调整
 * 视图大小与位置，以及根据视图尺寸与视频尺寸计算裁剪区域
 */
object GiftLayoutHelper {

    /**
     * 调整前景/后台播放器容器布局
     *
     * @param alphaView  播放器视图
     * @param mwidth     视频原始宽度
     * @param mheight    视频原始高度
     * @param fillMode   裁剪填充模式
     */
    fun applyLayout(
        alphaView: View,
        mwidth: Float,
        mheight: Float,
        fillMode: FillMode?
    ) {
        // Nothing changes when the crop setting is off or the view's parent is not a FrameLayout;
        // it is the parent, not the view itself, that gets resized.
        if (!LiveSettingKeys.LIVE_ENABLE_VIDEO_GIFT_CROP.value) return
        if (alphaView.parent !is FrameLayout) return

        val parent = alphaView.parent as FrameLayout
        val lp = parent.layoutParams as FrameLayout.LayoutParams
        val screenWidth = ScreenUtils2.getSystemScreenWidth()
        val screenHeight = ScreenUtils2.getSystemScreenHeight()

        // 计算视频高宽比
        val scaleRatio = mheight / mwidth

        // 根据填充模式（按枚举序号）设置容器尺寸和重力
        when (fillMode?.ordinal) {
            1 -> {
                // Fits the whole video on screen. For example, a 1080x1920 screen with a 1000x1000
                // video gives ratio 1; since 1920 > 1080, the container becomes 1080x1080,
                // centred.
                if (screenHeight > screenWidth * scaleRatio) {
                    // 屏幕比视频更高时，宽度填满，高度按比例适配
                    lp.width = screenWidth
                    lp.height = (screenWidth * scaleRatio).toInt()
                } else {
                    // 屏幕比视频更低时，高度填满，宽度按比例适配
                    lp.height = screenHeight
                    lp.width = (screenHeight / scaleRatio).toInt()
                }
                lp.gravity = CENTER
            }
            // Ordinals 7 and 8 fill the screen width, let the height follow the ratio, and pin to
            // top or bottom. Ordinals 9 and 10 fill the height and pin to start or end. The other
            // dimension may exceed the screen.
            7 -> {
                lp.width = screenWidth
                lp.height = (screenWidth * scaleRatio).toInt()
                lp.gravity = TOP
            }
            8 -> {
                lp.width = screenWidth
                lp.height = (screenWidth * scaleRatio).toInt()
                lp.gravity = BOTTOM
            }
            9 -> {
                lp.height = screenHeight
                lp.width = (screenHeight / scaleRatio).toInt()
                lp.gravity = START
            }
            10 -> {
                lp.height = screenHeight
                lp.width = (screenHeight / scaleRatio).toInt()
                lp.gravity = END
            }
            else -> {
                // 默认全屏显示
                lp.width = MATCH_PARENT
                lp.height = MATCH_PARENT
                lp.gravity = CENTER
            }
        }

        // When there is a current activity and the parent is an EdgeTransparentView, this block
        // overrides the size chosen above. For portrait 1080x1920 with a square video: giftWidth
        // is 540 and topPadding is 64.8, giving setFadeEdges(15, 64), width 540 + 129.6 = 669 and
        // height 64.8 + 540 = 604, centred at the bottom.
        if (ServiceManager.getService(IHostApp::class.java).currentActivity != null && parent is EdgeTransparentView) {
            // 只调用，返回值未使用
            LiveFeatureFlags.isLiveNavEnabled()
            val padding = 0.12f

            // 横屏时取屏宽的 0.3，竖屏时取屏宽的 0.5
            val defaultRatio = if (screenWidth > screenHeight) 0.3f else 0.5f

            val topPaddingPx = 15

            val giftWidth: Int = (screenWidth * defaultRatio).toInt()
            val topPadding: Float = giftWidth * padding

            parent.setFadeEdges(topPaddingPx, topPadding.toInt())

            lp.width = (giftWidth + 2 * topPadding).toInt()
            lp.height = (padding * (giftWidth * scaleRatio) + giftWidth * scaleRatio).toInt()
            lp.gravity = BOTTOM or CENTER_HORIZONTAL
        }

        // Assigning the params back is what makes the parent request a new layout; editing lp
        // alone would not.
        parent.layoutParams = lp
    }

    /**
     * 计算并通知裁剪区域
     *
     * @param width      播放器视图的测量宽度
     * @param height     播放器视图的测量高度
     * @param viewWidth  视频原始宽度
     * @param viewHeight 视频原始高度
     * @param fillMode   裁剪填充模式
     * @param listener   回调裁剪矩形用的接口
     */
    fun computeCropRect(
        width: Float,
        height: Float,
        viewWidth: Float,
        viewHeight: Float,
        fillMode: FillMode?,
        listener: PlayerActionListener?
    ) {
        // 计算视图与视频的宽高比
        val srcRatio = width / height
        // Both ratios are width over height: srcRatio for the measured view, and dstRatio for the
        // video size that the caller passes in viewWidth and viewHeight.
        val dstRatio = viewWidth / viewHeight

        // 判断是否为填充类模式
        val isCropFill = (fillMode == FillMode.ScaleAspectFill
                || fillMode == FillMode.TopFill
                || fillMode == FillMode.BottomFill
                || fillMode == FillMode.RightFill
                || fillMode == FillMode.LeftFill)

        // 计算裁剪后总尺寸
        val isWiderSrc = srcRatio > dstRatio
        val cropWidth: Float
        val cropHeight: Float
        // Fill modes with a wider view, and other modes with a narrower view, match the width; the
        // remaining two cases match the height. For example, with a 1080x1920 view (0.5625) and a
        // 1:1 video, a named fill mode matches height and gives 1920x1920, while any other mode
        // matches width and gives 1080x1080.
        if (isCropFill == isWiderSrc) {
            // 按宽度匹配
            cropWidth = width
            cropHeight = width / dstRatio
        } else {
            // 按高度匹配
            cropHeight = height
            cropWidth = height * dstRatio
        }

        // 初始裁剪矩形
        var rectX = 0f
        var rectY = 0f
        var rectW = width
        var rectH = height

        // 根据不同填充模式（按枚举序号）计算偏移与尺寸
        when (fillMode?.ordinal) {
            0 -> {
                // 保持视图原始尺寸
            }
            // Centres the crop inside the view with a non-negative offset. With the 1080x1080 crop
            // above in a 1080x1920 view, rectY = (1920 - 1080) / 2 = 420.
            1 -> {
                if (isWiderSrc) {
                    rectX = (width - cropWidth) / 2
                    rectW = cropWidth
                    rectH = cropHeight
                } else {
                    rectY = (height - cropHeight) / 2
                    rectW = cropWidth
                    rectH = cropHeight
                }
            }
            // Ordinals 2 to 6 offset by the overflow (crop minus view): halved to centre, full to
            // align the far edge, or zero to keep the near edge. With a 1920x1920 crop in a
            // 1080-wide view, centring gives rectX = -420.
            2 -> {
                if (isWiderSrc) {
                    rectY = -(cropHeight - height) / 2
                    rectW = cropWidth
                    rectH = cropHeight
                } else {
                    rectX = -(cropWidth - width) / 2
                    rectW = cropWidth
                    rectH = cropHeight
                }
            }
            4 -> {
                if (isWiderSrc) {
                    rectY = -(cropHeight - height)
                    rectW = cropWidth
                    rectH = cropHeight
                } else {
                    rectX = -(cropWidth - width) / 2
                    rectW = cropWidth
                    rectH = cropHeight
                }
            }
            3 -> {
                if (isWiderSrc) {
                    rectW = cropWidth
                    rectH = cropHeight
                } else {
                    rectX = -(cropWidth - width) / 2
                    rectW = cropWidth
                    rectH = cropHeight
                }
            }
            5 -> {
                if (isWiderSrc) {
                    rectY = -(cropHeight - height) / 2
                    rectW = cropWidth
                    rectH = cropHeight
                } else {
                    rectW = cropWidth
                    rectH = cropHeight
                }
            }
            6 -> {
                if (isWiderSrc) {
                    rectY = -(cropHeight - height) / 2
                    rectW = cropWidth
                    rectH = cropHeight
                } else {
                    rectX = -(cropWidth - width)
                    rectW = cropWidth
                    rectH = cropHeight
                }
            }
            // Ordinals 7 to 10 keep one view dimension and size the other from dstRatio, anchored
            // at top, bottom, left or right. For example, ordinal 8 with a 1080x1920 view and a
            // 1:1 video gives rectH 1080 at rectY 840.
            7 -> {
                rectH = width / dstRatio
            }
            8 -> {
                val crop2 = width / dstRatio
                rectY = height - crop2
                rectH = crop2
            }
            9 -> {
                rectW = height * dstRatio
            }
            10 -> {
                val crop2 = dstRatio * height
                rectX = width - crop2
                rectW = crop2
            }
            else -> {
                // 其他模式采用默认裁剪
                rectW = cropWidth
                rectH = cropHeight
            }
        }

        // 通知监听器
        listener?.onLayoutChanged(rectW, rectH, rectX, rectY)
    }
}

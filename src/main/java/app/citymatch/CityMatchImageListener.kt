package app.citymatch

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

/**
 * CityMatchFragment 中 city_match_sonic 动图的加载监听器
 *
 * 图片加载完成后, 若动图为 AnimatedDrawable2 类型, 为其设置监听:
 * - 回调 onAnimationStop: 隐藏 city_match_sonic 视图
 * - 回调 onAnimationFrame: 帧序号回退(动画重新循环)且当前状态为 MatchFound 时停止动画
 *
 * @param dialog 对 CityMatchFragment 的引用
 */
class CityMatchImageListener(
    private val dialog: CityMatchFragment
) : BaseControllerListener<Any>() {

    /**
     * 最终图片加载完成回调。
     *
     * @param id        图片请求 ID
     * @param imageInfo 图片信息对象
     * @param animatable  动画 Drawable
     */
    override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
        if (animatable is AnimatedDrawable2) {
            val frameListener = object : BaseAnimationListener() {
                private var lastFrame = -1

                override fun onAnimationStop(drawable: AnimatedDrawable2) {
                    val imageView: ImageView = dialog.getCachedView(R.id.city_match_sonic) as HSImageView
                    imageView.visibility = View.GONE
                }

                override fun onAnimationFrame(drawable: AnimatedDrawable2, frame: Int) {
                    // Frames normally rise; a frame number lower than the previous one means the
                    // animation wrapped to a new loop. Stopping only then lets the current loop
                    // finish once a match is found. For example, frames 28, 29 and then 0 trigger
                    // a stop at 0.
                    if (frame < lastFrame && dialog.state is MatchState.MatchFound) {
                        animatable.stop()
                    }
                    // This is updated after the check, so the comparison always uses the frame
                    // before this one. The initial -1 keeps the first frame from counting as a
                    // wrap.
                    lastFrame = frame
                }
            }
            // The listener is attached only to drawables of type AnimatedDrawable2; other animatables keep running
            // without loop handling.
            animatable.setAnimationListener(frameListener)
        }
    }
}

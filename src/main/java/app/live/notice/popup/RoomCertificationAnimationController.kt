/*
 * Builds a rounded gradient badge inside a caller-supplied FrameLayout and plays a timed widen,
 * hold and narrow sequence on it once the owner's title image has loaded. Callers set roomOwner
 * and optionally listener, call bindViews to create the background and child views, then call
 * startAnimation. reset cancels everything and returns the container to a hidden, collapsed state.
 * Two AnimatorSets run side by side: showAnimator drives the width sequence through listener
 * objects, while hideAnimator fades the image and subtitle in and out on a matching schedule.
 * resetCount is shared with the asynchronous image callback so that a load finishing after reset
 * is ignored.
 */
package app.live.notice.popup

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.common.util.LocalTestUtils
import app.common.util.ScreenUtils2
import app.common.util.setLayoutGravity
import app.core.ServiceLocator
import app.live.image.ImageLoader
import app.live.image.ImageLoader.LoadCallback
import app.live.image.ImageLoader.LoadResult
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.live.base.model.user.RoomOwner
import live.util2.LiveUtils

/**
 * Expands a gradient badge showing the room owner's certification title and subtitle, then collapses it again.
 */
class RoomCertificationAnimationController : RedirectHolder() {
    companion object {
        val BASE_WIDTH = ScreenUtils2.dpToPxInt(36f)
        val LEFT_MARGIN = ScreenUtils2.dpToPxInt(8f)
        val TOP_MARGIN = ScreenUtils2.dpToPxInt(6f)
        val BOTTOM_MARGIN = ScreenUtils2.dpToPxInt(4f)
        val SUBTITLE_TOP_MARGIN = ScreenUtils2.dpToPxInt(4f)
        /**
         * The config value is multiplied by 1000 into milliseconds, so a setting of 3 gives a 3000
         * ms hold between widening and narrowing.
         */
        val ANIMATION_DELAY = LiveConfigSettingKeys.ROOM_CERTIFICATION_ANIMATION_TIME.getValue() * 1000L
    }

    var roomOwner: RoomOwner? = null
    var container: FrameLayout? = null
    var anchorView: View? = null
    var bitmapView: ImageView? = null
    var subtitleView: TextView? = null
    var showAnimator: AnimatorSet? = null
    var hideAnimator: AnimatorSet? = null
    /**
     * Set by bindViews and checked by startAnimation; while true, no animation can start until a
     * later bind parses both colors or reset clears it.
     */
    var colorParseFailed = false
    var listener: AnimationListener? = null
    /**
     * Incremented only by reset; startAnimation snapshots it so that a callback from an older load
     * can tell it is stale.
     */
    private var resetCount = 0

    /**
     * Only showAnimator is checked; hideAnimator always ends earlier, at ANIMATION_DELAY + 751 ms
     * against ANIMATION_DELAY + 1002 ms for the show sequence.
     */
    fun isAnimating(): Boolean {
        return showAnimator?.isRunning == true
    }

    /**
     * Both references are stored before the early returns, so a call with a null roomOwner or
     * anchorView still replaces them but leaves the container's existing children untouched.
     */
    fun bindViews(container: ViewGroup?, anchorView: View?) {
        this.container = container as FrameLayout
        this.anchorView = anchorView
        val roomOwner = roomOwner ?: return
        anchorView ?: return
        val left: Int
        val right: Int
        try {
            left = Color.parseColor(roomOwner.leftColor)
            right = Color.parseColor(this.roomOwner?.rightColor)
        } catch (ex: Exception) {
            LiveUtils.logError(LiveUtils.newStringBuilder("can not parse color.leftColor:")
                    .append(this.roomOwner?.leftColor)
                    .append("\trightColor:").append(this.roomOwner?.rightColor)
                    .toString(), "RoomCertificationAnimationController")
            // On failure the error is logged and the flag is set; the exception is rethrown only
            // in local tests, and no views are built.
            colorParseFailed = true
            if (LocalTestUtils.isLocalTest()) {
                throw ex
            }
            return
        }
        colorParseFailed = false
        val colors = intArrayOf(left, right)

        var orientation = GradientDrawable.Orientation.LEFT_RIGHT
        val roomAuthStatus = this.roomOwner
        // One owner type switches the gradient from horizontal to diagonal; every other type keeps
        // LEFT_RIGHT.
        if (roomAuthStatus != null && roomAuthStatus.type == 109) {
            orientation = GradientDrawable.Orientation.TL_BR
        }
        val gradientDrawable = GradientDrawable(orientation, colors)
        gradientDrawable.cornerRadius = ScreenUtils2.dpToPxInt(18f).toFloat()
        // The icon defaults to 66 x 11 dp, and each value is replaced by the title's own size read
        // as dp, so a title width of 80 gives dpToPxInt(80f).
        var iconHeight = ScreenUtils2.dpToPxInt(11f)
        var iconWidth = ScreenUtils2.dpToPxInt(66f)
        this.roomOwner?.title?.let {
            iconWidth = ScreenUtils2.dpToPxInt(it.width.toFloat())
        }
        this.roomOwner?.title?.let {
            iconHeight = ScreenUtils2.dpToPxInt(it.height.toFloat())
        }
        this.container?.apply frame@{
            // Clearing the children first keeps repeated binds from stacking images and subtitles,
            // and the badge starts hidden.
            removeAllViews()
            visibility = View.GONE
            (parent as? ViewGroup)?.bringToFront()
            setBackgroundDrawable(gradientDrawable)

            bitmapView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_START
                setLayoutGravity(3)
                setImageBitmap(null)
                val layoutParams = FrameLayout.LayoutParams(iconWidth, iconHeight)
                layoutParams.gravity = Gravity.TOP or Gravity.LEFT
                layoutParams.leftMargin = LEFT_MARGIN
                layoutParams.topMargin = TOP_MARGIN
                this@frame.addView(this, layoutParams)
            }
            // The subtitle sits at the bottom-left below the image and stays on one line, with no
            // ellipsis.
            subtitleView = TextView(context).apply {
                textSize = 10f
                text = this@RoomCertificationAnimationController.roomOwner?.subTitle
                setTextColor(Color.WHITE)
                maxLines = 1
                width = 500
                height = 12
                isSingleLine = true
                gravity = 8388615
                ellipsize = null
                val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.BOTTOM or Gravity.LEFT
                layoutParams.topMargin = SUBTITLE_TOP_MARGIN
                layoutParams.leftMargin = LEFT_MARGIN
                layoutParams.bottomMargin = BOTTOM_MARGIN
                this@frame.addView(this, layoutParams)
            }
        }
    }

    /**
     * Nothing starts while either animator runs, after a failed color parse, or before bindViews
     * has supplied the container and anchor. The animation itself begins only in the image success
     * callback, so a failed load shows nothing.
     */
    fun startAnimation() {
        if (roomOwner == null) {
            return
        }
        container ?: return
        anchorView ?: return
        if (showAnimator?.isRunning == true) {
            return
        }
        if (hideAnimator?.isRunning == true) {
            return
        }
        if (colorParseFailed) {
            return
        }

        val imageLoader = ServiceLocator.getService(ImageLoader::class.java)
        // Nothing is shown when the load fails, and the callback does nothing if reset ran
        // while the image was loading.
        val startResetCount = resetCount
        imageLoader.loadLegacyImage(roomOwner?.title, object : LoadCallback {
            override fun onSuccess(bitmap: Bitmap) {
                if (startResetCount != resetCount) {
                    return
                }
                if (bitmap.isRecycled) {
                    return
                }

                listener?.onShow()

                // A copy is shown, so the view holds its own ARGB_8888 bitmap rather than the one
                // the loader passed in.
                bitmapView?.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false))

                val showAnimator = AnimatorSet()
                // The steps run in order: a 1 ms step, 500 ms widening from BASE_WIDTH to the
                // anchor's width, a pause of ANIMATION_DELAY, 500 ms narrowing back, then a final
                // 1 ms step. With a 3000 ms delay the sequence lasts about 4002 ms.
                showAnimator.playSequentially(
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = 1
                            addListener(ShowOnStartListener(this@RoomCertificationAnimationController))
                        },
                        ValueAnimator.ofInt(BASE_WIDTH, anchorView!!.width).apply {
                            duration = 500
                            addUpdateListener(WidthUpdateListener(this@RoomCertificationAnimationController))
                        },
                        ValueAnimator.ofInt(anchorView!!.width, BASE_WIDTH).apply {
                            duration = 500
                            startDelay = ANIMATION_DELAY
                            addUpdateListener(DelayedWidthUpdateListener(this@RoomCertificationAnimationController))
                        },
                        ValueAnimator.ofFloat(1f, 0f).apply {
                            duration = 1
                            addUpdateListener(ScaleUpdateListener(this@RoomCertificationAnimationController))
                            addListener(HideOnEndListener2(this@RoomCertificationAnimationController))
                        })
                showAnimator.addListener(ClearOnEndListener(this@RoomCertificationAnimationController))
                showAnimator.start()
                this@RoomCertificationAnimationController.showAnimator = showAnimator

                val hideAnimator = AnimatorSet()
                // Both sets of fades go into one set, each timed by its own start delay. The image
                // and subtitle fade in over the first 250 ms. They fade out from ANIMATION_DELAY +
                // 501 ms, which is when narrowing begins, so with a 3000 ms delay the content
                // fades during 3501 to 3751 ms while the badge narrows from 3501 to 4001 ms.
                hideAnimator.playTogether(ObjectAnimator.ofFloat(bitmapView!!, "alpha", 0f, 1f).apply { duration = 250 },
                        ObjectAnimator.ofFloat(subtitleView!!, "alpha", 0f, 1f).apply { duration = 250 })
                hideAnimator.playTogether(ObjectAnimator.ofFloat(bitmapView!!, "alpha", 1f, 0f).apply { startDelay = ANIMATION_DELAY + 501; duration = 250 },
                        ObjectAnimator.ofFloat(subtitleView!!, "alpha", 1f, 0f).apply { startDelay = ANIMATION_DELAY + 501; duration = 250 })
                hideAnimator.start()
                this@RoomCertificationAnimationController.hideAnimator = hideAnimator
            }

            override fun onFailure(info: LoadResult?) {

            }
        })
    }

    /**
     * Raising resetCount first makes any pending image callback return without showing anything.
     * Because the child views are removed, bindViews must run again before another startAnimation
     * can show content.
     */
    fun reset() {
        resetCount++
        showAnimator?.cancel()
        hideAnimator?.cancel()
        showAnimator = null
        hideAnimator = null

        container?.apply {
            scaleX = 1f
            scaleY = 1f
            visibility = View.GONE
            layoutParams.width = BASE_WIDTH
            bitmapView?.let {
                container?.removeView(it)
            }
            subtitleView?.let {
                container?.removeView(it)
            }
        }

        // The listener is notified once and then dropped, so callers must set it again for the
        // next cycle.
        listener?.onHide()
        listener = null
        colorParseFailed = false
    }

    /**
     * In this class onShow fires just before the animators start, after the image has loaded, and
     * onHide fires from reset.
     */
    interface AnimationListener {

        fun onShow()
        fun onHide()

    }

}

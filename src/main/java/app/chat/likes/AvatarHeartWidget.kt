/*
 * Overlays an avatar zoom view and a full-size heart Lottie animation in a container created at
 * bind time, so bindDataCenter must run before any other call because it sets up both lateinit
 * views. On entering, the widget registers itself as the shared avatar animation controller and
 * loads the room owner's thumbnail into a circular bitmap on the main thread. showHeartFlow plays
 * the avatar and the heart effect, at most one run at a time, and logs a show event. onExit
 * unregisters the widget, hides both views and disposes any pending load.
 */
package app.chat.likes

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.core.ServiceManager
import app.live.digg.animation.ZoomFadeView
import app.live.stats.EventTracker
import app.chat.panel2.BaseWidget
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.interactivity.like.DiggWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import digg.widget.DiggWidgetComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import live.search.params.EventParams

class AvatarHeartWidget(initializer: BaseWidget.Initializer) : BaseWidget(initializer) {
    lateinit var avatarScaleView: ZoomFadeView
    lateinit var heartFlowLottieView: LottieAnimationView
    var avatarBitmap: Bitmap? = null
    var flowIndex: Int = 0
    val disposables = CompositeDisposable()
    var anchorPoint: PointF = PointF()

    override fun bindDataCenter(dataCenter: DataCenter) {
        val container = initializer.createContainer()!!

        avatarScaleView = ZoomFadeView(container.context).apply {
            val lp = FrameLayout.LayoutParams(
                HEART_SIZE,
                HEART_SIZE
            ).apply {
                gravity = Gravity.CENTER
            }
            container.addView(this, lp)
        }

        // This view is added to the container second, so it is drawn above the avatar view and
        // fills the container.
        heartFlowLottieView = LottieAnimationView(container.context).apply {
            setAnimation("digg_heart/data.json")
            setImageAssetsFolder("digg_heart/images")
            container.addView(this, FrameLayout.LayoutParams(-1, -1))
        }
    }

    override fun onEnter() {
        DiggWidgetComponent.getInstance()?.avatarAnimationController?.value = this

        val room = ServiceManager.getService(IRoomService::class.java).currentRoom
        val owner: User? = room?.owner

        owner?.avatarThumb?.let { avatarThumb ->
            val flow = if ((LiveSettingKeys.ENABLE_BITMAP_CROP.value) == true) {
                ImageLoader.loadBitmapObservable(avatarThumb, AVATAR_WIDTH, AVATAR_HEIGHT, false)
            } else {
                ImageLoader.loadBitmap(avatarThumb)
            }

            flow?.run {
                observeOn(AndroidSchedulers.mainThread())?.subscribe(Consumer {
                    // The bitmap's own width is passed as the circle size, and the result is only
                    // stored here; showAvatar displays it later.
                    avatarBitmap = DiggWidget.toCircleBitmap(it, it.width, false)
                }, IgnoreErrorConsumer)
                    ?.let { disposable -> disposables.add(disposable) }
            }
        }
    }


    override fun onExit() {
        DiggWidgetComponent.getInstance()?.avatarAnimationController?.value = null
        hideAvatar()

        // Clearing disposes in-flight loads so a late bitmap is not stored after exit, and the
        // composite stays usable for the next onEnter.
        disposables.clear()
    }

    override fun layout(point: PointF?, setIndex: Int, color: Int) {
        // A null point keeps the previous anchor, and color is ignored.
        this.anchorPoint = point ?: anchorPoint
        this.flowIndex = setIndex
    }


    fun showAvatar() {
        // With no bitmap loaded yet, nothing is made visible.
        this.avatarBitmap?.also {
            avatarScaleView.isVisible = true
            avatarScaleView.show(it)
        }
    }


    fun showHeartFlow(count: Int) {
        // If either animation is still running, the call does nothing, so overlapping triggers
        // neither restart the effect nor log a second event; count is unused.
        if (avatarScaleView.running) {
            return
        }

        if (heartFlowLottieView.isAnimating) {
            return
        }

        showAvatar()

        heartFlowLottieView.run {
            isVisible = true
            playAnimation()
        }

        hashMapOf(
            "bonus_type" to "small"
        ).also {
            EventTracker.getInstance().sendLog(
                "livesdk_like_bonus_effect_show",
                it,
                Room::class.java,
                EventParams::class.java
            )
        }
    }

    fun hideAvatar() {
        avatarScaleView.run {
            isVisible = false
            cancelAnimation()
        }
        heartFlowLottieView.run {
            isVisible = false
            cancelAnimation()
        }
    }

    companion object {
        val AVATAR_WIDTH = ScreenUtils2.dpToPxInt(40f)
        val AVATAR_HEIGHT = ScreenUtils2.dpToPxInt(40f)
        /**
         * The heart view is 48dp square, 8dp larger than the 40dp avatar load size.
         */
        val HEART_SIZE = ScreenUtils2.dpToPxInt(48f)
    }

    /**
     * A shared error handler that discards failures, so a failed avatar load leaves avatarBitmap
     * unchanged instead of reaching RxJava's global error handler.
     */
    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }
}

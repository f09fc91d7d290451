/*
 * Shows a grid of small room preview cards and plays them in two alternating groups: the first two
 * cards, then all the rest. bindRoomInfoList rebuilds the grid and the groups. play starts the
 * active group, stops the other and schedules a flip after the configured interval. stop cancels
 * that timer and halts every card.
 */
package feedback.preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import app.common.util.rx.RxTransformers
import com.bytedance.android.live.base.model.feedback.RoomCardStruct
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class SmallPreviewGroupView @JvmOverloads constructor(
    context: Context,
    private val callback: PreviewCallback?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, null, defStyleAttr), FeedbackListPreview {

    private var refreshTimer: Disposable? = null
    private var firstGroupActive = true
    private val gridContainer: GridLayout
    /**
     * Key true holds the cards at index 0 and 1, and key false holds index 2 onward. A key exists
     * only if it received at least one card.
     */
    private val cardGroups = mutableMapOf<Boolean, MutableList<PreviewPlayer>>()
    /**
     * Read once at construction. A missing setting falls back to 5 seconds.
     */
    private val switchIntervalSeconds: Int = LiveConfigSettingKeys.FEEDBACK_CONFIG_SETTING.getValue()?.smallCardPreviewTime ?: 5
    private var roomCards: List<RoomCardStruct>? = null

    init {
        inflate(context, R.layout.garvinia_view_feedback_small_preview_view, this)
        gridContainer = findViewById(R.id.grid_container)
    }

    override fun play() {
        cardGroups[firstGroupActive]?.forEach { it.play() }
        cardGroups[!firstGroupActive]?.forEach { it.stop() }
        refreshTimer?.dispose()
        // The old timer is disposed first, so only one flip is pending. Each flip inverts the
        // active key and calls play again. With five cards and 5 seconds, cards 0 and 1 play for 5
        // s, then cards 2 to 4, then back again. With two or fewer cards the false key is absent,
        // so nothing plays in every other interval.
        refreshTimer = Observable.just(this)
            .delay(switchIntervalSeconds.toLong(), TimeUnit.SECONDS)
            .compose(RxTransformers.applySchedulers())
            .subscribe (
                {
                    it.firstGroupActive = !it.firstGroupActive
                    play()
                },
                ErrorIgnoringConsumer,
            )
    }

    override fun stop() {
        // Resetting here means the next play starts with cards 0 and 1.
        firstGroupActive = true
        refreshTimer?.dispose()
        cardGroups[firstGroupActive]?.forEach { it.stop() }
        cardGroups[!firstGroupActive]?.forEach { it.stop() }
    }

    override fun setOnShowListener(onFinish: () -> Unit) {
        val fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.7f, 1f).apply {
            duration = 300
        }
        fadeInAnimator.addListener(SmallCardFadeInListener(onFinish))
        fadeInAnimator.start()
    }

    override fun setOnDismissListener(onFinish: () -> Unit) {
        val fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = 200
        }
        fadeOutAnimator.addListener(SmallCardFadeOutListener(onFinish))
        fadeOutAnimator.start()
    }

    override fun bindRoomInfoList(roomCardStructs: List<RoomCardStruct>) {
        // Rebinding resets the active group and rebuilds every item view, so the groups always
        // follow the latest list.
        firstGroupActive = true
        this.roomCards = roomCardStructs
        cardGroups.clear()
        gridContainer.removeAllViews()
        // 分批显示预览卡片
        roomCardStructs.map { PreviewItemView(context, it, callback) }.forEachIndexed { index, item ->
            gridContainer.addView(item)
            // 动态分配播放组
            val groupKey = index < 2 // 前两个为一组
            val group = cardGroups[groupKey] ?: mutableListOf()
            group.add(item)
            cardGroups[groupKey] = group
        }
    }

    /**
     * Empty until bindRoomInfoList has run.
     */
    override fun getRoomInfo(): List<RoomCardStruct> {
        return roomCards ?: emptyList()
    }

    override fun getView(): View {
        return this
    }

    class SmallCardFadeInListener(private val onFinish: () -> Unit) : AnimatorListenerAdapter() {
        /**
         * onAnimationEnd also fires after a cancel, so onFinish runs whether the fade completes or
         * is cancelled.
         */
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onFinish()
        }
    }

    class SmallCardFadeOutListener(private val onFinish: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onFinish()
        }
    }

    /**
     * Timer errors are dropped. A failed timer simply ends the rotation without crashing.
     */
    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }
}

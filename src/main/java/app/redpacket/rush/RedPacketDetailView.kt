/*
 * Shows the red packet detail screen: it inflates a layout and puts a countdown card, rush button,
 * bottom and top covers, and a hidden result card into their containers, all built on the shared
 * view model. The first rush result shows the result card, reports stats and plays the top-cover
 * opening animation and then the swipe guide. Terminal states other than Rushed start only the
 * guide. When the Completable built on SpecialTimerSubscriber completes, Ready is sent, and an
 * upward fling emits on completeSubject. Every subscription goes into one CompositeDisposable,
 * which is cleared on detach.
 */
package app.redpacket.rush

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.density.DensityUtils
import app.common.util.createScaleAnimatorSet
import app.common.util.rx.addTo
import app.rx.ext.RippleView
import app.live.stats.RoomParamsReporter
import app.redpacket.RedPacketStats
import app.redpacket.SpecialTimerSubscriber
import app.redpacket.isTerminalState
import app.state.rx.ReducerStream
import androidx.core.view.GestureDetectorCompat
import io.reactivex.Completable
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.live.profit.redpacket.RedPacketAction
import com.bytedance.android.live.profit.redpacket.RedPacketRushResult
import com.bytedance.android.live.profit.redpacket.RedPacketState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import app.common.util.dpToPx

@SuppressLint("ViewConstructor")
internal class RedPacketDetailView(
    private val viewModel: RedPacketRushViewModel,
    context: Context
) : ConstraintLayout(context), GestureDetector.OnGestureListener {
    /**
     * The stock listener gives the default return values for the gesture callbacks this view
     * forwards unchanged: show press, tap up, scroll and long press.
     */
    private val gestureListener = GestureDetector.SimpleOnGestureListener()
    /**
     * Holds every subscription and bound animator made here, and is cleared in
     * onDetachedFromWindow.
     */
    private val disposables = CompositeDisposable()
    /**
     * Sends gestures to this view's own listener overrides, where only onDown and onFling differ
     * from the defaults.
     */
    private val touchHelper = GestureDetectorCompat(context, this)

    /**
     * Starting translationY of the result card, 101 dp in pixels, so it waits below its resting
     * place until the opening animation lifts it.
     */
    private val hiddenOffset = DensityUtils.dpToPx(context, 101f)

    private val countDownContainer: ViewGroup
    private val countDownView: RedPacketCardView
    private val rushButtonContainer: ViewGroup
    private val rushButton: RushButton
    private val bottomCoverContainer: ViewGroup
    private val bottomCover: RedPacketBottomCover
    private val topCoverContainer: ViewGroup
    private val topCover: RedPacketTopCover
    private val resultCardContainer: ViewGroup
    private val resultCard: RedPacketResultCard

    init {
        clipChildren = false
        // Turning off clipChildren lets children draw past this layout's bounds while they are
        // translated or scaled.
        LayoutInflater.from(context).inflate(R.layout.garvinia_red_packet_detail_layout, this)

        countDownContainer = findViewById(R.id.count_down_container)
        countDownView = RedPacketCardView(viewModel, context).apply {
            countDownContainer.addView(this)
        }

        rushButtonContainer = findViewById(R.id.rush_button_container)
        rushButton = RushButton(viewModel, context).apply {
            rushButtonContainer.addView(this)
        }
        bottomCoverContainer = findViewById(R.id.bottom_cover_container)
        bottomCover = RedPacketBottomCover(viewModel, context).apply {
            bottomCoverContainer.addView(this)
        }
        topCoverContainer = findViewById(R.id.top_cover_container)
        topCover = RedPacketTopCover(viewModel, context).apply {
            topCoverContainer.addView(this)
        }
        resultCardContainer = findViewById(R.id.result_card_container)
        resultCard = RedPacketResultCard(viewModel, context).apply {
            resultCardContainer.addView(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Stays invisible and offset until handleRushResult shows it.
            visibility = View.INVISIBLE
            translationY = hiddenOffset
        }

        // take(1) means only the first rush result is handled, and the subscription then
        // completes.
        viewModel.resultStream
            .take(1)
            .subscribe {
                handleRushResult(this, it)
            }
            .addTo(disposables)

        viewModel.redPacket.observeState()
            .subscribe {
                // Rushed is left out here because the result path starts the guide itself in
                // handleRushResult.
                if (it.to.isTerminalState() && it.to !is RedPacketState.Rushed) {
                    refreshSwipeGuide(this)
                }
            }
            .addTo(disposables)

        // When this Completable completes, the event is logged and Ready is sent to the red
        // packet.
        Completable.create(SpecialTimerSubscriber(viewModel.redPacket.state.info))
            .subscribe(object : Action {
                override fun run() {
                    RoomParamsReporter.getInstance().reportDebug(TAG, "special timer is triggered")
                    viewModel.redPacket.accepts(RedPacketAction.Ready)
                }
            })
            .addTo(disposables)
    }

    /**
     * Each read builds a new set that moves the whole view up 4 dp and back twice: up at 1400 ms
     * for 500 ms, down at 1900 ms for 400 ms, then again at 3400 ms and 3900 ms, ending at 4300
     * ms.
     */
    private val swipeGuideAnim: AnimatorSet
        get() {
            val set = AnimatorSet()
            val movement = 4.dpToPx().toFloat()
            val interpolator = PathInterpolator(0.33F, 0F, 0.83F, 0.83F)

            set.play(ObjectAnimator.ofFloat(this, "translationY", -movement).apply {
                startDelay = 1400L
                duration = 500L
                setInterpolator(interpolator)
            })
            set.play(ObjectAnimator.ofFloat(this, "translationY", 0F).apply {
                startDelay = 1900L
                duration = 400L
                setInterpolator(interpolator)
            })

            set.play(ObjectAnimator.ofFloat(this, "translationY", -movement).apply {
                startDelay = 3400L
                duration = 500L
                setInterpolator(interpolator)
            })
            set.play(ObjectAnimator.ofFloat(this, "translationY", 0F).apply {
                startDelay = 3900L
                duration = 400L
                setInterpolator(interpolator)
            })
            return set
        }

    /**
     * Each read builds a new set. The top cover scales to 0.95 while its container slides up 204
     * dp in 150 ms, fading out between 100 and 150 ms.
     */
    private val topCoverOpenAnim: AnimatorSet
        get() {
            val set = AnimatorSet()
            // top cover shrink
            set.play(createScaleAnimatorSet(topCover, 0.95F).apply {
                duration = 150L
            })
            set.play(ObjectAnimator.ofFloat(topCoverContainer, "translationY", -204.dpToPx().toFloat()).apply {
                duration = 150L
                interpolator = PathInterpolator(0.04F, 0.56F, 0.67F, 1F)
            })
            set.play(ObjectAnimator.ofFloat(topCoverContainer, "alpha", 0F).apply {
                startDelay = 100L
                duration = 50L
            })
            // result card show
            val up = ObjectAnimator.ofFloat(resultCard, "translationY", -1.dpToPx().toFloat()).apply {
                duration = 150L
                interpolator = PathInterpolator(0.14F, 0.39F, 0.36F, 0.93F)
            }
            val down = ObjectAnimator.ofFloat(resultCard, "translationY", 1.dpToPx().toFloat()).apply {
                duration = 250L
                interpolator = PathInterpolator(0.4F, 0.8F, 0.74F, 1F)
            }
            val back = ObjectAnimator.ofFloat(resultCard, "translationY", 0F).apply {
                duration = 250L
                interpolator = PathInterpolator(0.17F, 0F, 0.74F, 1F)
            }
            // up, down and back run one after another (150 + 250 + 250 = 650 ms), and up starts
            // with the cover animators because it has no earlier dependency.
            set.play(up).before(down)
            set.play(down).before(back)
            return set
        }

    private fun startSwipeGuide() {
        // The cast reads the stream's current value, and the guide runs only when it is exactly
        // true; null or false skips it.
        if ((viewModel.hasMorePackets as ReducerStream<Boolean>).value == true) {
            RippleView.bindAnimator(swipeGuideAnim, disposables).start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes everything added so far but leaves the container usable for later
        // additions.
        disposables.clear()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Events are passed to the detector only to watch for a fling, and the return value of
        // super is kept, so children still get the touch stream.
        touchHelper.onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Falls back to the normal handling when the detector does not consume the event.
        return if (touchHelper.onTouchEvent(event)) true else super.onTouchEvent(event)
    }

    override fun onShowPress(e: MotionEvent?) = gestureListener.onShowPress(e)

    override fun onSingleTapUp(e: MotionEvent?) = gestureListener.onSingleTapUp(e)

    override fun onDown(e: MotionEvent): Boolean {
        // Returning true on down lets the detector keep tracking the gesture, so onFling can be
        // reported.
        return true
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // A fling counts when the finger moved up more than 100 px at over 200 px/s vertically.
        // For example, a start at y=600 and an end at y=450 gives 150, which passes with velocityY
        // -800.
        return if (e1!!.y - e2!!.y > 100 && Math.abs(velocityY) > 200) {
            viewModel.completeSubject.onNext(Unit)
            true
        } else {
            false
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ) = gestureListener.onScroll(e1, e2, distanceX, distanceY)

    override fun onLongPress(e: MotionEvent?) = gestureListener.onLongPress(e)

    companion object {
        private const val TAG = "garvinia_red_packet"

        @JvmStatic
        private fun handleRushResult(self: RedPacketDetailView, result: RedPacketRushResult) {
            RoomParamsReporter.getInstance().reportInfo(TAG, "openPacket: $result")
            self.resultCard.apply {
                visibility = View.VISIBLE
                // The result is given to the card after it is made visible.
                rushResult = result
            }
            with(self.viewModel) {
                redPacket.state.info.apply {
                    // A result that did not succeed reports giftId 0 and money 0, and isAnchor is
                    // the inverse of canRush.
                    RedPacketStats.sendResultShow(
                        redPacketId = id,
                        type = type,
                        giftId = (result as? RedPacketRushResult.Succeeded)?.giftId ?: 0L,
                        money = (result as? RedPacketRushResult.Succeeded)?.coinCount ?: 0,
                        isSuccess = result is RedPacketRushResult.Succeeded,
                        isAnchor = !this@with.canRush
                    )
                }
                // Marks the view model as pressed once a result has been shown.
                wasPressed = true
            }
            RippleView.bindAnimator(self.topCoverOpenAnim, self.disposables).start()
            // The guide starts right away, but its own animator delays begin at 1400 ms.
            self.startSwipeGuide()
        }

        @JvmStatic
        private fun refreshSwipeGuide(self: RedPacketDetailView) {
            self.startSwipeGuide()
        }
    }
}

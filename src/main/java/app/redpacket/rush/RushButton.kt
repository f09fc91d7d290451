/*
 * Shows and animates the button that rushes a red packet. On attach it follows the packet's state
 * from the view model. An available state pops the button in and, a second later, plays one
 * squeeze-and-ripple pulse, while a waiting, rushed, expired or empty state hides it. A click
 * while available sends the rush action and spins the button; touches push a pressed flag through
 * the view model's subject, which scales the whole view. Two disposable containers split the work:
 * one spans attach to detach, the other holds only the current state's animations.
 */
package app.redpacket.rush

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import app.common.util.createScaleAnimatorSet
import app.common.util.doOnEnd
import app.common.util.doOnStart
import app.ui.util.IntervalTimer
import app.common.util.rx.addTo
import shared.live.sdk.base.common.utils.rx.observeOnUi
import app.rx.ext.RippleView
import app.indicator.shortterm.IconReporter
import app.live.model3.LuckyBoxConfig
import app.live.stats.RoomParamsReporter
import app.redpacket.StateChangeEvent
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.live.profit.redpacket.RedPacketAction
import com.bytedance.android.live.profit.redpacket.RedPacketState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * A FrameLayout that inflates its own layout and reads and drives state only through the given
 * view model, so it must be created with that model already holding its red packet.
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
internal class RushButton(@JvmField val ctx: RedPacketRushViewModel, context: Context)
    : FrameLayout(context) {

    /**
     * Subscriptions and press animations that live from attach to detach; cleared at both ends so
     * a re-attach never subscribes twice.
     */
    @JvmField
    val lifecycleDisposables = CompositeDisposable()
    /**
     * Animations and the ripple timer of the current state only; cleared before each state's
     * animations start, so an old fade-in, pulse or spin cannot overlap a new one.
     */
    @JvmField
    val rushDisposables = CompositeDisposable()

    /**
     * Both views come from the inflated layout, so the ids used in init must exist in it.
     */
    @JvmField
    val rushButton: View
    @JvmField
    val rippleView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_red_packet_rush_button_layout, this)
        rushButton = findViewById(R.id.rush_button)
        rippleView = findViewById(R.id.rush_ripple)
        rushButton.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // Each method first asks PatchProxy.proxy; when the returned object reports
                // isSupported, the method returns at once (with that object's result where a value
                // is expected) and skips the body below.
                if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 29958).isSupported) {
                    return
                }
                // The state is reported before the availability check, so clicks in every state
                // are logged.
                RoomParamsReporter.getInstance().reportInfo("garvinia_red_packet", StringBuilder("onButtonClick: ")
                        .append(ctx.redPacket.state).toString())

                // 红包事件点击上报
                IconReporter.reportIconParticipate(LuckyBoxConfig.LuckyBoxType.RegularLuckyBox.typeId, "抢")

                // Only an available packet takes the rush; clicks in other states are reported but
                // change nothing.
                if (ctx.redPacket.state !is RedPacketState.Available) {
                    return
                }
                ctx.redPacket.accepts(RedPacketAction.Rush)
                // Clearing first stops the fade-in and any pending ripple pulse, so the spin is
                // the only state animation running.
                rushDisposables.clear()
                // The spin repeats forever, so it is handed to rushDisposables and is left running
                // until that container is next cleared.
                RippleView.bindAnimator(loadingAnimator(this@RushButton), rushDisposables).start()
            }
        })
        rushButton.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, ev: MotionEvent): Boolean {
                val interceptor = PatchProxy.proxy(arrayOf<Any>(v, ev), this, changeQuickRedirect, false, 29959)
                if (interceptor.isSupported) {
                    return interceptor.result as Boolean
                }
                // CANCEL is handled like UP so the view scales back even when a parent takes over
                // the gesture.
                when (ev.actionMasked) {
                    MotionEvent.ACTION_DOWN -> ctx.booleanSubject.onNext(true)
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> ctx.booleanSubject.onNext(false)
                    else -> {
                    }
                }
                // Returning false leaves the event to the view's own touch handling, so the click
                // listener above still fires.
                return false
            }
        })
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29968).isSupported) {
            return
        }
        super.onAttachedToWindow()
        lifecycleDisposables.clear()
        // A clear of rushDisposables goes inside lifecycleDisposables, so detaching also cancels any
        // running fade-in, ripple timer or loading spin, and rushDisposables stays usable afterwards.
        Disposables.fromAction { rushDisposables.clear() }.addTo(lifecycleDisposables)
        val redPacket = ctx.redPacket
        // Each state-change event is mapped to its target state, and startWith emits the current
        // state first, so the button shows the right state as soon as it is attached, before any
        // change arrives.
        redPacket.observeState()
                .map(StateExtractor.INSTANCE)
                .startWith(redPacket.state)
                .subscribe(object : Consumer<RedPacketState> {
                    override fun accept(state: RedPacketState) {
                        if (PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 29961).isSupported) {
                            return
                        }
                        // States not listed here leave visibility and animations as they are.
                        if (state is RedPacketState.Available) {
                            applyAvailable(this@RushButton, true)
                        } else if (state is RedPacketState.Waiting || state is RedPacketState.Rushed
                            || state is RedPacketState.Expired || state is RedPacketState.Empty) {
                            applyAvailable(this@RushButton, false)
                        }
                    }
                })
                .addTo(lifecycleDisposables)
        // Press changes are bound to the lifecycle, so they stop scaling this view after detach.
        ctx.booleanSubject.subscribe { pressed -> applyPressState(this, pressed) }.addTo(lifecycleDisposables)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29981).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // Because of the action added on attach, this also clears rushDisposables.
        lifecycleDisposables.clear()
    }

    /**
     * Built anew on each read. The button squeezes from 1 to 0.96 over 200 ms, then back to 1 over
     * the next 200 ms; from time 0 the ripple grows from 1 to 2 and fades from 0.3 to 0 over 550
     * ms, so the pulse lasts 550 ms.
     */
    private val availableAnimator: AnimatorSet
        get() {
            val interceptor = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29977)
            if (interceptor.isSupported) {
                return interceptor.result as AnimatorSet
            }
            val animatorSet = AnimatorSet()
            val interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
            animatorSet.play(createScaleAnimatorSet(rushButton, 1f, 0.96f).setDuration(200)
                    .also { it.setInterpolator(interpolator) })
                    .before(createScaleAnimatorSet(rushButton, 0.96f, 1f).setDuration(200)
                            .also { it.setInterpolator(interpolator) })
            animatorSet.playTogether(
                    createScaleAnimatorSet(rippleView, 1f, 2f).setDuration(550),
                    ObjectAnimator.ofFloat(rippleView, "alpha", 0.3f, 0f).setDuration(550))
            return animatorSet
        }

    /**
     * The three parts have no ordering between them, so all start at 0: alpha 0 to 1 over 100 ms,
     * scale 0.6 to 1.03 over 150 ms, then, after a 200 ms start delay, scale back to 1 over 150
     * ms, ending at 350 ms.
     */
    private val fadeInAnimator: AnimatorSet
        get() {
            val interceptor = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29974)
            if (interceptor.isSupported) {
                return interceptor.result as AnimatorSet
            }
            val animatorSet = AnimatorSet()
            animatorSet.play(ObjectAnimator.ofFloat(rushButton, "alpha", 0f, 1f).setDuration(100))
            val interpolator = PathInterpolator(0.42f, 0f, 0.58f, 1f)
            animatorSet.play(createScaleAnimatorSet(rushButton, 0.6f, 1.03f)
                    .setDuration(150)
                    .also { it.setInterpolator(interpolator) })
            animatorSet.play(createScaleAnimatorSet(rushButton, 1f)
                    .also { it.setStartDelay(200) }
                    .setDuration(150)
                    .also { it.setInterpolator(interpolator) })
            return animatorSet
        }

    /**
     * One full turn about the Y axis every 700 ms, restarting without end.
     */
    private val loadingAnimator: ObjectAnimator
        get() {
            val interceptor = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29975)
            if (interceptor.isSupported) {
                return interceptor.result as ObjectAnimator
            }
            return ObjectAnimator.ofFloat(rushButton, "rotationY", 0f, 360f)
                    .setDuration(700)
                    .also {
                        it.setInterpolator(PathInterpolator(0.4f, 0.09f, 0.62f, 0.94f))
                        it.setRepeatMode(ValueAnimator.RESTART)
                        it.setRepeatCount(ValueAnimator.INFINITE)
                    }
        }

    /**
     * Scales this whole view rather than the inner button, so the ripple shrinks with it.
     */
    private val pressAnimator: AnimatorSet
        get() {
            val interceptor = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29969)
            if (interceptor.isSupported) {
                return interceptor.result as AnimatorSet
            }
            return createScaleAnimatorSet(this, 0.9f).setDuration(200)
        }

    private val releaseAnimator: AnimatorSet
        get() {
            val interceptor = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29978)
            if (interceptor.isSupported) {
                return interceptor.result as AnimatorSet
            }
            return createScaleAnimatorSet(this, 1f).setDuration(200)
        }

    /**
     * Available: restart the pop-in, and after a one-second delay observed on the UI thread, run
     * one ripple pulse that makes the ripple visible only while it plays. Unavailable: stop
     * everything in rushDisposables and hide the view.
     */
    private fun setAvailableState(available: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (available) 1 else 0).toByte()), this, changeQuickRedirect, false, 29979).isSupported) {
            return
        }
        if (available) {
            rushDisposables.clear()
            RippleView.bindAnimator(fadeInAnimator, rushDisposables).start()
            IntervalTimer.delay(1, TimeUnit.SECONDS)
                    .observeOnUi()
                    .subscribe(object : Consumer<Long> {
                        override fun accept(tick: Long) {
                            if (PatchProxy.proxy(arrayOf<Any>(tick), this, changeQuickRedirect, false, 29967).isSupported) {
                                return
                            }
                            RippleView.bindAnimator(availableAnimator(this@RushButton)
                                    .doOnStart { rippleView.setVisibility(View.VISIBLE) }
                                    .doOnEnd { rippleView.setVisibility(View.GONE) }, rushDisposables).start()
                        }
                    })
                    .addTo(rushDisposables)
            setVisibility(View.VISIBLE)
        } else {
            rushDisposables.clear()
            setVisibility(View.GONE)
        }
    }

    /**
     * Press and release animations go to lifecycleDisposables, so a state change, which clears
     * only rushDisposables, does not cut off a press in progress.
     */
    private fun setPressState(pressed: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (pressed) 1 else 0).toByte()), this, changeQuickRedirect, false, 29972).isSupported) {
            return
        }
        if (pressed) {
            RippleView.bindAnimator(pressAnimator, lifecycleDisposables).start()
        } else {
            RippleView.bindAnimator(releaseAnimator, lifecycleDisposables).start()
        }
    }

    /**
     * Stateless mapper from a state-change event to the state it moves to; one shared instance
     * serves every subscription.
     */
    private class StateExtractor private constructor() : Function<StateChangeEvent, RedPacketState> {
        @Throws(Exception::class)
        override fun apply(event: StateChangeEvent): RedPacketState {
            val interceptor = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 29960)
            if (interceptor.isSupported) {
                return interceptor.result as RedPacketState
            }
            return event.to
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            internal val INSTANCE = StateExtractor()
        }
    }

    /**
     * Static helpers used by the listeners and subscriptions above; each one checks PatchProxy
     * with no receiver and then forwards to the matching private member of the given button.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Forwards to setAvailableState; called from the state subscription with true for
         * available and false for the four hiding states.
         */
        private fun applyAvailable(__this__: RushButton, available: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any>(__this__, (if (available) 1 else 0).toByte()), null, changeQuickRedirect, true, 29971).isSupported) {
                return
            }
            __this__.setAvailableState(available)
        }

        /**
         * Returns a freshly built pulse each call, so each timer tick gets its own AnimatorSet
         * with its own visibility callbacks.
         */
        private fun availableAnimator(__this__: RushButton): AnimatorSet {
            val interceptor = PatchProxy.proxy(arrayOf<Any>(__this__), null, changeQuickRedirect, true, 29973)
            if (interceptor.isSupported) {
                return interceptor.result as AnimatorSet
            }
            return __this__.availableAnimator
        }

        /**
         * Gives the click listener a new infinite spin for every accepted rush.
         */
        private fun loadingAnimator(__this__: RushButton): ObjectAnimator {
            val interceptor = PatchProxy.proxy(arrayOf<Any>(__this__), null, changeQuickRedirect, true, 29982)
            if (interceptor.isSupported) {
                return interceptor.result as ObjectAnimator
            }
            return __this__.loadingAnimator
        }

        /**
         * Forwards each pressed value from the view model's subject to setPressState.
         */
        private fun applyPressState(__this__: RushButton, pressed: Boolean) {
            if (PatchProxy.proxy(arrayOf<Any>(__this__, (if (pressed) 1 else 0).toByte()), null, changeQuickRedirect, true, 29980).isSupported) {
                return
            }
            __this__.setPressState(pressed)
        }
    }
}

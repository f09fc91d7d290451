/*
 * Builds Android animator trees from nested lambdas. animate gets its step from a
 * PropertyAnimatorBuilder, while sequence and together get theirs from child AnimatorBuilders that
 * share this builder's custom flag; every finished step is appended to animators. Nothing plays
 * while the tree is built: AnimatorController.restart later loads animators into animator in
 * sequence, attaches the callbacks and starts it, and cancel and isRunning act on that same
 * animator. Most methods first pass their arguments to PatchProxy.proxy, and when the answer
 * reports isSupported they return its result and skip their own body. The companion gates frame
 * fallback on a local flag and a live setting.
 */
package app.ui.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import app.ui.anim.set.ChainedAnimatorSet
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * The custom flag picks ChainedAnimatorSet or AnimatorSet for the root and is handed to every
 * nested builder, so one tree holds only one kind of set.
 */
class AnimatorBuilder(@JvmField val custom: Boolean) {
    @JvmField
    var animator: Animator = if (custom) ChainedAnimatorSet() else AnimatorSet()
    @JvmField
    var animators = ArrayList<Animator>()
    @JvmField
    var duration: Long = -1L
    @JvmField
    var onStart: (() -> Unit)? = null
    @JvmField
    var onEnd: (() -> Unit)? = null

    /**
     * Keyed controllers are shared process-wide, and ConcurrentHashMap lets different threads
     * remove entries without extra locking.
     */
    object AnimatorRegistry {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val registry = ConcurrentHashMap<String, AnimatorController>()

        /**
         * Removing a key that is not present leaves the map unchanged.
         */
        fun unregister(key: String) {
            val patch = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 85928);
            if (patch.isSupported) {
                return
            }

            registry.remove(key)
        }
    }

    /**
     * Holds the builder whose animator, animators and callbacks the controller cancels, queries
     * and replays.
     */
    class AnimatorController(@JvmField val owner: AnimatorBuilder) {
        fun cancel() {
            val patch = PatchProxy.proxy(arrayOf<Any?>(), this, AnimatorController.changeQuickRedirect, false, 85926);
            if (patch.isSupported) {
                return
            }

            with(owner) {
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, AnimatorBuilder.changeQuickRedirect, false, 85955).isSupported) {
                    animator.cancel()
                }
            }
        }

        fun isRunning(): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(), this, AnimatorController.changeQuickRedirect, false, 85925);
            if (patch.isSupported) {
                return patch.result as Boolean
            }

            return with(owner) {
                val running = PatchProxy.proxy(arrayOf<Any?>(), this, AnimatorBuilder.changeQuickRedirect, false, 85953)
                if (running.isSupported) running.result as Boolean else animator.isRunning
            }
        }

        /**
         * Rebuilds the run from the builder's current state on every call and returns this
         * controller for chaining.
         */
        fun restart(): AnimatorController {
            val patch = PatchProxy.proxy(arrayOf<Any?>(), this, AnimatorController.changeQuickRedirect, false, 85922);
            if (patch.isSupported) {
                return patch.result as AnimatorController
            }

            with(owner) {
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, AnimatorBuilder.changeQuickRedirect, false, 85941).isSupported) {
                    animator.cancel()
                    // Clearing the listeners first keeps repeated restarts from stacking copies of
                    // BuilderListener, so onStart and onEnd fire once per run; it also drops any
                    // listener attached to animator elsewhere.
                    animator.removeAllListeners()
                    if (onStart != null || onEnd != null) {
                        animator.addListener(BuilderListener(onStart, onEnd))
                    }
                    // The top level always plays its steps one after another, even though each
                    // sequence or together step is already a set of its own.
                    if (custom) {
                        (animator as? ChainedAnimatorSet)?.playSequentially(animators)
                    } else {
                        (animator as? AnimatorSet)?.playSequentially(animators)
                    }
                    animator.start()
                }
            }

            return this@AnimatorController
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The lambda configures a PropertyAnimatorBuilder; that builder's animator gets the listener,
     * timing and interpolator, then plays all of its animators together as one step.
     */
    fun animate(anim: PropertyAnimatorBuilder.() -> Unit) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(anim), this, changeQuickRedirect, false, 85948);
        if (patch.isSupported) {
            return
        }

        val builder = PropertyAnimatorBuilder(custom)
        builder.anim()

        val built = PatchProxy.proxy(arrayOf<Any?>(), builder, PropertyAnimatorBuilder.changeQuickRedirect, false, 85493)
        val animator = if (built.isSupported) built.result as Animator else builder.animator.apply {
            if (builder.onStart != null || builder.onEnd != null) {
                addListener(BuilderListener(builder.onStart, builder.onEnd))
            }

            // Inside apply these names resolve to the child animator, so this is the child
            // builder's duration, not this builder's field.
            duration = builder.duration

            interpolator = builder.interpolator

            startDelay = builder.startDelay

            if (builder.custom) {
                (this as? ChainedAnimatorSet)?.playTogether(builder.animators)
            } else {
                (this as? AnimatorSet)?.playTogether(builder.animators)
            }
        }

        // This builder's duration, when set, wins over the child's: with 300 here and 500 set in
        // the lambda, the step runs for 300 ms.
        if (duration >= 0L) {
            animator.duration = duration
        }

        animators.add(animator)
    }

    /** A step that only waits the given milliseconds, e.g. a hold between two steps of a sequence. */
    fun delay(duration: Long) {
        // Unlike animate, this step does not receive this builder's duration override.
        animators.add(ValueAnimator.ofFloat(0f, 1f).setDuration(duration))
    }

    /**
     * The child's steps run one after another and are appended as a single step. The child's
     * duration, if it is >= 0, is set on the whole child set, which for AnimatorSet means on each
     * of its children.
     */
    fun sequence(init: AnimatorBuilder.() -> Unit) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(init), this, changeQuickRedirect, false, 85952);
        if (patch.isSupported) {
            return
        }

        val builder = AnimatorBuilder(custom)
        builder.init()

        val built = PatchProxy.proxy(arrayOf<Any?>(), builder, changeQuickRedirect, false, 85946)
        animators.add(if (built.isSupported) built.result as Animator else builder.animator.apply {
            if (builder.duration >= 0L) {
                duration = builder.duration
            }

            if (builder.onStart != null || builder.onEnd != null) {
                addListener(BuilderListener(builder.onStart, builder.onEnd))
            }

            if (builder.custom) {
                (this as? ChainedAnimatorSet)?.playSequentially(builder.animators)
            } else {
                (this as? AnimatorSet)?.playSequentially(builder.animators)
            }
        })
    }

    /**
     * Works like sequence, except that all of the child's steps start at the same time.
     */
    fun together(init: AnimatorBuilder.() -> Unit) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(init), this, changeQuickRedirect, false, 85954);
        if (patch.isSupported) {
            return
        }

        val builder = AnimatorBuilder(custom)
        builder.init()

        val built = PatchProxy.proxy(arrayOf<Any?>(), builder, changeQuickRedirect, false, 85956)
        animators.add(if (built.isSupported) built.result as Animator else builder.animator.apply {
            if (builder.duration >= 0L) {
                duration = builder.duration
            }

            if (builder.onStart != null || builder.onEnd != null) {
                addListener(BuilderListener(builder.onStart, builder.onEnd))
            }

            if (builder.custom) {
                (this as? ChainedAnimatorSet)?.playTogether(builder.animators)
            } else {
                (this as? AnimatorSet)?.playTogether(builder.animators)
            }
        })
    }

    /**
     * Holds the fallback switch for every builder. Its changeQuickRedirect is the one that the
     * builder's own methods pass to PatchProxy.
     */
    companion object AnimatorConfig {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Only the getter goes through PatchProxy; a write stores straight into the field.
         */
        var fallbackEnabled: Boolean = false
            get() {
                val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85916);
                if (patch.isSupported) {
                    return patch.result as Boolean
                }

                return field
            }

        fun canFallbackToFrame(): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 85919);
            if (patch.isSupported) {
                return patch.result as Boolean
            }

            // Short-circuits, so the setting is not read while fallbackEnabled is false; once it
            // is read, a null value throws NullPointerException through !!.
            return fallbackEnabled &&
                    LiveConfigSettingKeys.LIVE_VALUE_ANIM_CAN_FALLBACK_TO_FRAME.value!!
        }
    }
}

/*
 * Shows red packets as a stack of cards in a dialog and moves on to the next unrushed packet when
 * a card is released. onCreate puts the first card into stackContainer, and onAttachedToWindow
 * starts the pop-in animation and subscribes to repo's list, which drives updateCards and the
 * shadow behind the stack. Each card's view model is kept as its view tag. Its subscriptions turn
 * presses into rush actions, clicks into cancel and releases into showNextPacket, which adds a
 * card underneath, flies the top card out and brings the new one forward. Detach ends animators
 * and subscriptions, and onStop disposes everything.
 */
package app.redpacket.rush

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import app.live.room.LiveRoomViewModel
import app.accessibility.widget.setButtonAccessibility
import app.state.rx.ReducerStream
import app.state.rx.withLatest
import androidx.core.view.children
import app.common.util.doOnEnd
import app.common.util.createScaleAnimatorSet
import app.common.util.rx.addTo
import app.rx.ext.RippleView
import app.redpacket.RedPacketListSource
import app.redpacket.RedPacketStateSource
import app.redpacket.RedPacketStats
import app.redpacket.adjustWindow
import app.redpacket.getOptStyle
import app.redpacket.isTerminalState
import app.ui.util.DisplayUtils.dpToPx
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.live.profit.redpacket.RedPacketState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable

/**
 * When initialPacket is null, the first non-terminal packet from repo is shown instead, and the
 * dialog dismisses itself in onCreate if there is none.
 */
class RedPacketRushDialog(
    private val repo: RedPacketListSource,
    private val initialPacket: RedPacketStateSource?,
    context: Context
) : Dialog(context, R.style.garvinia_red_packet_dialog_style) {

    /**
     * Every method first passes its arguments and a numeric id to PatchProxy.proxy with this
     * field. When the returned result is supported, the method returns that result, or returns
     * early, instead of running its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds one card view per shown packet. The last child is the top card and index 0 the bottom,
     * because showPacket always inserts at 0.
     */
    private lateinit var stackContainer: ViewGroup

    private lateinit var shadow: View

    /**
     * The running card animation requested by a view model. Starting a new one cancels it, so at
     * most one plays across all cards.
     */
    private var stackAnimator: Animator? = null

    /**
     * The running shadow fade. Replacing it ends the old one first.
     */
    private var shadowAnimator: Animator? = null

    private val disposables = CompositeDisposable()

    /**
     * Whether packets without a card remain. updateCards sends to it, and every card's view model
     * reads it as hasMorePackets.
     */
    private val shadowVisible = ReducerStream(false)

    private val enterInterpolator: Interpolator = PathInterpolator(0.17f, 0f, 0.83f, 1f)

    private val cardOffset = dpToPx(context, 10f)

    private val cardSpacing = -dpToPx(context, 1f)

    private fun findFirstUnrushed(
        targets: List<RedPacketStateSource> = (repo.redPackets as ReducerStream<List<RedPacketStateSource>>).value
    ): RedPacketStateSource? {
        // Returns the first packet in list order whose state is not terminal, or null for an empty
        // list or when all are terminal. The default argument casts repo.redPackets to
        // ReducerStream to read its current value.
        val result = PatchProxy.proxy(arrayOf<Any>(targets), this, changeQuickRedirect, false, 30026)
        if (result.isSupported) {
            return result.result as RedPacketStateSource?
        }
        return targets.firstOrNull { !it.state.isTerminalState() }
    }

    private fun startStackAnimator(
        holder: RedPacketRushViewModel,
        target: Animator,
        animation: RedPacketRushViewModel.RushButtonAction
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, target, animation), this, changeQuickRedirect, false, 30015).isSupported) {
            return
        }
        stackAnimator?.cancel()
        // The action goes back to the view model only when this animation ends, so the view
        // model's next step waits for its animation.
        target.doOnEnd {
            holder.actionSender(animation)
        }
        stackAnimator = target
        target.start()
    }

    private fun getHolder(v: View): RedPacketRushViewModel? {
        val result = PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 30008)
        if (result.isSupported) {
            return result.result as RedPacketRushViewModel?
        }
        // Null for any view whose tag is not a view model, that is, one not added by showPacket.
        return v.tag as? RedPacketRushViewModel
    }

    private fun showPacket(red: RedPacketStateSource) {
        if (PatchProxy.proxy(arrayOf<Any>(red), this, changeQuickRedirect, false, 30030).isSupported) {
            return
        }
        // The anchor cannot rush. With no room view model or no value, the user is treated as not
        // the anchor.
        val anchor = LiveRoomViewModel.getOrCreate()?.isAnchor?.value ?: false
        val warp = RedPacketRushViewModel(
            red, hasMorePackets = shadowVisible, canRush = !anchor
        )
        // Each subscription goes into the card's own disposables, so releaseCard can drop one
        // card's wiring without touching the dialog's.
        warp.stackAnimations.subscribe { (animator, action) ->
            startStackAnimator(warp, animator, action)
        }.addTo(warp.disposables)
        // true means pressed and false released, mapped to PressStart and ReleaseStart.
        warp.booleanSubject.subscribe {
            if (it) {
                warp.actionSender.invoke(RedPacketRushViewModel.RushButtonAction.PressStart)
            } else {
                warp.actionSender.invoke(RedPacketRushViewModel.RushButtonAction.ReleaseStart)
            }
        }.addTo(warp.disposables)
        warp.clickSubject.subscribe {
            cancel()
        }.addTo(warp.disposables)
        // Releasing a card is what advances the stack to the next packet.
        warp.releaseSubject.subscribe {
            showNextPacket()
        }.addTo(warp.disposables)

        val view = RedPacketDetailView(warp, context)
        // getHolder reads this tag back, so every card must carry it.
        view.setTag(warp)
        // new cards go below the ones already shown
        stackContainer.addView(
            view, 0, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
        )
    }

    private fun showNextPacket() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30027).isSupported) {
            return
        }
        // When no non-terminal packet exists, the method stops here and the top card stays.
        // Otherwise showPacket has already inserted the new card at index 0 before the children
        // are counted.
        findFirstUnrushed()?.also(::showPacket) ?: return
        val count = stackContainer.childCount
        // For example, with one card A shown, adding B gives children [B, A]. top is A, which
        // flies out, and next is B, which enters.
        val top = stackContainer.getChildAt(count - 1)
        val next = stackContainer.getChildAt(count - 2)
        if (top != null) {
            // The top card's view is removed and its subscriptions disposed only after the
            // dismissal ends.
            RippleView.bindAnimator(getTopDismissAnim(top).doOnEnd {
                releaseCard(top, true)
            }, disposables).start()
            val holder = getHolder(top)
            // The grab is logged only when the departing card's state is Rushed with a result.
            val result = (holder?.redPacket?.state as? RedPacketState.Rushed)?.result
            if (holder != null && result != null) {
                RedPacketStats.logNextGrab(holder.redPacket.state.info, result, !holder.canRush)
            }
        }
        if (next != null) {
            RippleView.bindAnimator(getNextEnterAnim(next), disposables).start()
        }
        // The new card changes which packets lack a card, so the shadow is re-evaluated now.
        updateCards((repo.redPackets as ReducerStream<List<RedPacketStateSource>>).value)
    }

    private fun getTopDismissAnim(view: View): AnimatorSet {
        val result = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 30020)
        if (result.isSupported) {
            return result.result as AnimatorSet
        }
        // Both parts finish at 250 ms. The move runs 50–250 ms to 360 dp upward, and the fade runs
        // 100–250 ms.
        return AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(view, "translationY", -dpToPx(context, 360)).apply {
                startDelay = 50
                duration = 200
                interpolator = PathInterpolator(0.33f, 0f, 0.67f, 0.69f)
            })
            play(ObjectAnimator.ofFloat(view, "alpha", 0f).apply {
                startDelay = 100
                duration = 150
            })
        }
    }

    private fun getNextEnterAnim(view: View): AnimatorSet {
        val result = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 30018)
        if (result.isSupported) {
            return result.result as AnimatorSet
        }
        return AnimatorSet().apply {
            play(createScaleAnimatorSet(view, 0.91f, 1f).apply {
                duration = 200
            })
            play(ObjectAnimator.ofFloat(view, "translationY", dpToPx(context, 20), 0f).apply {
                duration = 200
            })
            // Alpha is set when the set is built, not when it starts, so the card stays invisible
            // until the fade at 50–100 ms. Scale 0.91→1 and a 20 dp rise run 0–200 ms.
            view.alpha = 0f
            play(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                startDelay = 50
                duration = 50
            })
        }
    }

    private fun getShadowEnterAnim(view: View): ObjectAnimator {
        val result = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 30021)
        if (result.isSupported) {
            return result.result as ObjectAnimator
        }
        // Fades from the current alpha to 1 over 150–200 ms. The exit below fades to 0 over 50–200
        // ms.
        return ObjectAnimator.ofFloat(view, "alpha", 1f).apply {
            startDelay = 150
            duration = 50
        }
    }

    private fun getShadowExitAnim(view: View): ObjectAnimator {
        val result = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 30010)
        if (result.isSupported) {
            return result.result as ObjectAnimator
        }
        return ObjectAnimator.ofFloat(view, "alpha", 0f).apply {
            startDelay = 50
            duration = 150
        }
    }

    private fun getEnterAnim(): AnimatorSet {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30031)
        if (result.isSupported) {
            return result.result as AnimatorSet
        }
        // Scale runs 0.2→1.1 in 200 ms, then to 0.99 in 150 ms, then to 1 in 150 ms, 500 ms in
        // all. Alpha rises 0→1 during the first 200 ms.
        return AnimatorSet().apply {
            val growInterpolator = PathInterpolator(0.46f, 0f, 0.24f, 1f)
            val shrinkInterpolator = PathInterpolator(0.33f, 0f, 0.75f, 1f)
            val settleInterpolator = PathInterpolator(0.17f, 0f, 1f, 1f)
            val grow = createScaleAnimatorSet(stackContainer, 0.2f, 1.1f).apply {
                duration = 200
                setInterpolator(growInterpolator)
            }
            val shrink = createScaleAnimatorSet(stackContainer, 0.99f).apply {
                duration = 150
                setInterpolator(shrinkInterpolator)
            }
            val settle = createScaleAnimatorSet(stackContainer, 1f).apply {
                duration = 150
                setInterpolator(settleInterpolator)
            }
            play(grow).before(shrink)
            play(shrink).before(settle)
            play(ObjectAnimator.ofFloat(stackContainer, "alpha", 0f, 1f).apply {
                duration = 200
                interpolator = growInterpolator
            })
        }
    }

    private fun playShadowAnimator(target: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(target), this, changeQuickRedirect, false, 30029).isSupported) {
            return
        }
        // end() jumps the old fade to its final alpha before the new one starts from there, so two
        // fades never fight.
        shadowAnimator?.end()
        shadowAnimator = target
        target.start()
    }

    private fun releaseCard(view: View, remove: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(view, (if (remove) 1 else 0).toByte()), this, changeQuickRedirect, false, 30033).isSupported) {
            return
        }
        // Disposes only that card's view-model subscriptions. The view is removed only when remove
        // is true.
        getHolder(view)?.disposables?.dispose()
        if (remove) {
            stackContainer.removeView(view)
        }
    }

    /*
     * Called after the next card is shown and whenever the data source emits packets.
     */
    private fun updateCards(list: List<RedPacketStateSource>) {
        if (PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 30019).isSupported) {
            return
        }
        // already is a lazy sequence, so the membership test below walks the children again for
        // each packet. For example, three packets with one card makes visible true, provided
        // switchToNextPacket is on.
        val already = stackContainer.children.mapNotNull {
            getHolder(it)?.redPacket
        }
        // the shadow shows while packets remain that have no card yet
        val visible = getOptStyle().switchToNextPacket && list.any { it !in already }
        // Cards read this value before the shadow animation starts.
        shadowVisible.send(visible)
        if (visible) {
            playShadowAnimator(getShadowEnterAnim(shadow))
        } else {
            playShadowAnimator(getShadowExitAnim(shadow))
        }
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30013).isSupported) {
            return
        }
        super.onAttachedToWindow()
        // Each emission of the packet list re-runs updateCards for the shadow and hasMorePackets.
        repo.redPackets.withLatest().subscribe {
            this.updateCards(it)
        }.addTo(disposables)
        RippleView.bindAnimator(getEnterAnim(), disposables).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 30014).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The content view and both lateinit fields must be set before showPacket runs, because it
        // adds to stackContainer.
        setContentView(R.layout.garvinia_red_packet_rush_dialog)
        val dialog = findViewById<View>(R.id.dialog_view)
        window.adjustWindow(dialog)
        stackContainer = findViewById(R.id.red_packet_stack_container)
        shadow = findViewById(R.id.red_packet_shadow)
        (initialPacket ?: findFirstUnrushed())?.also(::showPacket) ?: dismiss()
        val dismissView = findViewById<View>(R.id.dismiss_view)
        dismissView?.setOnClickListener {
            cancel()
        }
        // Gives the close view a button role with the localized close label.
        setButtonAccessibility(dismissView, context.getString(R.string.garvinia_label_close), true)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30037).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // clear() disposes the subscriptions but leaves the composite usable, so a later attach
        // can subscribe again.
        disposables.clear()

        // end() rather than cancel() leaves the views at the animations' final values.
        stackAnimator?.end()
        stackAnimator = null

        shadowAnimator?.end()
        shadowAnimator = null
    }

    // logs the result of the top card, then releases every card
    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 30007).isSupported) {
            return
        }
        super.onStop()
        // Unlike clear(), dispose() leaves the composite disposed, so anything added to it later
        // is disposed immediately.
        disposables.dispose()
        val view = stackContainer.getChildAt(stackContainer.childCount - 1)
        if (view != null) {
            val holder = getHolder(view)
            if (holder != null) {
                val info = holder.redPacket.state.info
                val result = (holder.redPacket.state as? RedPacketState.Rushed)?.result
                // Logging requires a user who can rush and a Rushed state with a result.
                if (holder.canRush && result != null) {
                    RedPacketStats.logCloseAfterRush(info, result, !holder.canRush)
                }
            }
        }
        // Views stay in the container, and only each card's subscriptions are disposed.
        stackContainer.children.forEach {
            releaseCard(it, false)
        }
    }
}

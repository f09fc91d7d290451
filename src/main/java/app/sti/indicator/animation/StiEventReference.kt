/*
 * A function reference bound to a StiStatePresenter that handles its icon events under the name
 * onStiEvent. Events for any icon other than presenter.findCurrentSti() are ignored. On
 * InsertionStartedEvent it takes the pending entry transition and places the entry view in the
 * animation layer near the icon's final screen position. It then plays the entry slide-and-scale
 * animation alongside the icon's own animation and binds a disposable for each, so the presenter
 * can end them early. On AddedEvent, a still-pending entry is cleared and reported as Skip.
 */
package app.sti.indicator.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.addView
import app.common.util.createScaleAnimatorSet
import app.common.util.doOnEnd
import app.common.util.dpToPxInt
import app.common.util.getLayoutHeight
import app.common.util.getLayoutWidth
import app.feature.icon.IconEvent
import app.feature.icon.presenter.Presenter.EntryEvent
import io.reactivex.disposables.Disposables
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import app.common.util.dpToPx

class StiEventReference(presenter: StiStatePresenter<*>) : FunctionReference(1, presenter),
    Function1<IconEvent, Any?> {
    override fun invoke(p1: IconEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(p1), this, changeQuickRedirect, false, 53533).isSupported) {
            return
        }
        // The receiver is the presenter passed to the FunctionReference constructor.
        val presenter = receiver as StiStatePresenter<*>
        if (PatchProxy.proxy(arrayOf<Any?>(presenter, p1), null, StiStatePresenter.changeQuickRedirect, true, 53559)
                .isSupported
        ) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(p1), presenter, StiStatePresenter.changeQuickRedirect, false, 53551)
                .isSupported || p1.icon != presenter.findCurrentSti()
        ) {
            return
        }
        if (p1 is IconEvent.InsertionStartedEvent) {
            val iconPresenter = presenter.currentView
            val entry = presenter.pendingTransition
            // If either is missing, the method returns here and pendingTransition is left in
            // place.
            if (iconPresenter == null || entry == null) {
                return
            }
            // The transition is cleared before anything else, so a later AddedEvent cannot report
            // it as Skip. The entry view is also detached from any earlier parent, because an
            // Android view can have only one parent.
            presenter.pendingTransition = null
            (entry.view.parent as? ViewGroup)?.removeView(entry.view)
            // If the animation layer has no value, the method returns after pendingTransition has
            // already been cleared, so the entry is dropped without any EntryEvent.
            val container = presenter.dataContext.animationLayer.value ?: return
            val marginStart = 12.dpToPxInt()
            val marginTop = 60.dpToPxInt()
            val location = intArrayOf(0, 0)
            // Subtracting the container's screen origin turns screen coordinates into container
            // offsets. Example: container at screen y 100, icon final top 400, and 60.dpToPxInt()
            // yielding 120 give top = 400 + 120 - 100 = 420.
            container.getLocationOnScreen(location)
            val entryView = entry.view
            container.addView(
                entryView,
                left = marginStart - location[0],
                top = p1.finalPositionOnScreen.top + marginTop - location[1]
            )
            presenter.model.onEntryEvent(entry, EntryEvent.Start)
            // This is how long the entry stays visible between its slide-in and its closing scale.
            val stayDuration = entry.displayDuration
            val animResult = PatchProxy.proxy(
                arrayOf<Any?>(entryView, stayDuration), presenter,
                StiStatePresenter.changeQuickRedirect, false, 53557
            )
            val entryAnim: Animator
            if (animResult.isSupported) {
                entryAnim = animResult.result as Animator
            } else {
                // Slide the entry view in from the left, then scale it.
                val offset = (-24).dpToPx()
                // Measured here so measuredWidth is known for the start offset even if the view
                // has not been laid out yet.
                entryView.measure(
                    ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, 0), 0, entryView.getLayoutWidth()),
                    ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, 0), 0, entryView.getLayoutHeight())
                )
                val measuredWidth = entryView.measuredWidth
                entryView.scaleX = 1.0f
                entryView.scaleY = 1.0f
                // Starts a full view width plus the 24dp offset to the left. Example: width 200 px
                // and offset -48 px slide from -248 to 0 over 300 ms.
                val slideIn = ObjectAnimator.ofFloat(entryView, "translationX", offset - measuredWidth, 0.0f)
                slideIn.duration = 300L
                slideIn.interpolator = DecelerateInterpolator()
                val scale = createScaleAnimatorSet(entryView, 1.0f, 1.05f, 0.0f)
                // with() starts both animators together, so the delay counts from the start of the
                // set. For displayDuration 2000 the scale runs from 2300 ms to 2550 ms.
                scale.startDelay = stayDuration + 300L
                scale.duration = 250L
                scale.interpolator = AccelerateDecelerateInterpolator()
                val set = AnimatorSet()
                set.play(slideIn).with(scale)
                entryAnim = set
            }
            val entryDisposable = Disposables.fromAction(EndEntryAnimAction(entryAnim))
            // Binding the disposable lets the presenter end the entry animation early through
            // EndEntryAnimAction.
            presenter.bindModel(entryDisposable)
            // When the animation ends, the callback removes the entry view, reports End and
            // unbinds entryDisposable.
            entryAnim.doOnEnd(EntryAnimEndCallback(presenter, container, entry, entryDisposable)).start()
            // Place the icon at the event's bounds if it is not attached yet.
            val addedIcon = iconPresenter.view.parent == null
            if (addedIcon) {
                container.addView(
                    iconPresenter.view,
                    left = p1.finalPositionOnScreen.left - location[0],
                    top = p1.finalPositionOnScreen.top - location[1],
                    gravity = 51
                )
            }
            // The icon animation lasts the display time plus 300 ms, which ends where the entry's
            // scale begins.
            val iconAnim = iconPresenter.createAnimator(entry.displayDuration + 300L)
            val iconDisposable = Disposables.fromAction(EndIconAnimAction(iconAnim))
            presenter.bindModel(iconDisposable)
            // addedIcon is passed along so the callback only removes the icon view if this handler
            // attached it.
            iconAnim.doOnEnd(IconAnimEndCallback(presenter, addedIcon, container, iconPresenter, iconDisposable))
            iconAnim.start()
        } else if (p1 is IconEvent.AddedEvent) {
            val entry = presenter.pendingTransition
            if (entry != null) {
                presenter.pendingTransition = null
                presenter.model.onEntryEvent(entry, EntryEvent.Skip)
            }
        }
    }

    /**
     * Reports StiStatePresenter as the declaring class of this reference for Kotlin reflection.
     */
    override fun getOwner(): KDeclarationContainer {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 53534)
        return if (result.isSupported) {
            result.result as KDeclarationContainer
        } else Reflection.getOrCreateKotlinClass(StiStatePresenter::class.java)
    }

    override val name: String
        get() = "onStiEvent"

    /**
     * A fixed JVM-style signature string that is returned as-is for reflection on this reference.
     */
    override fun getSignature(): String {
        return "onStiEvent(Lcom/bytedance/android/livesdkapi/sti/ShortTermIndicatorEvent;)V"
    }

    companion object {
        // Robust hot-fix redirect.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

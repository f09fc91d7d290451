/*
 * Hosts one Presenter's overlay: it owns a FrameLayout root that holds the presenter's current
 * ViewAnimation, keeps a matching ShortTermIcon registered with the IconManager, and runs optional
 * countdown labels. setState records the new state, stops any countdown, drops state-bound
 * subscriptions and calls applyStateChange, which swaps the view and icon and then hands the
 * transition to the model. An entry view resolved during a state change waits in recycledHolder
 * until onStiEvent either animates it in on the icon's insertion or reports it skipped when the
 * icon is added without one. Subscriptions live in two composites: one is cleared on every state
 * change, and the other is disposed with the host, whose disposal also completes completable.
 */
package live.ui.overlay

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import app.common.util.addView
import app.common.util.createScaleAnimatorSet
import app.common.util.doOnEnd
import app.common.util.dpToPx
import app.common.util.dpToPxInt
import app.common.util.getLayoutHeight
import app.common.util.getLayoutWidth
import app.common.util.rx.RxUtils
import app.common.util.rx.SubjectObserver
import app.common.util.CoroutineUtils
import app.feature.icon.IconEvent
import app.feature.icon.IconManager
import app.feature.icon.ShortTermIcon
import app.feature.icon.presenter.Labeled
import app.feature.icon.presenter.Presenter
import app.feature.icon.presenter.Presenter.EntryEvent
import app.feature.icon.presenter.PresenterHost
import app.feature.icon.presenter.ViewAnimation
import app.indicator.shortterm.IconReporter
import app.sti.indicator.animation.EndEntryAnimAction
import app.sti.indicator.animation.EndIconAnimAction
import app.live.room.LiveRoomViewModel
import app.ui.util.TimeFormatter

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject

import kotlin.math.max

internal class AnimatedOverlayPresenter<STATE>(
    internal val model: Presenter<STATE>
) : PresenterHost<STATE>, Disposable {
    /**
     * Assigned by the attach action before attached is set. Every lookup of this host's icon
     * compares against it, so it must be set before findStiForRoot or applyStateChange runs.
     */
    internal lateinit var rootView: FrameLayout
    /**
     * Completed only in dispose, so subscribers such as the attach action can learn that this host
     * is gone.
     */
    private val completionSubject = CompletableSubject.create()
    val completable: Completable get() = completionSubject

    internal var attached = false
    private val modelDisposables = CompositeDisposable()
    /**
     * Starts at the model's initial state, and the first applyStateChange is run with it and a
     * null old state.
     */
    internal var state = model.getInitialState()
    /**
     * Holds subscriptions that live only as long as the current state, such as the countdown
     * observer. setState clears it rather than disposing it, so it stays usable for the next
     * state.
     */
    private val stateDisposables = CompositeDisposable()
    internal lateinit var dataContext: LiveRoomViewModel
    internal lateinit var stiManager: IconManager
    private var currentView: ViewAnimation? = null
    /**
     * Entry view resolved in applyStateChange and waiting for the icon's insertion or add event.
     * While it is non-null, no further entry is resolved.
     */
    private var recycledHolder: Presenter.EntryView? = null
    private var skipEntryAnimation = false
    /**
     * Starts as an already-disposed handle so cancelCountdown can always dispose it without a null
     * check.
     */
    private var timerDisposable: Disposable = Disposables.disposed()
    private var lastTick: Long? = null
    internal lateinit var hostContext: Context
    internal var rendered = false

    override fun getContext() = hostContext
    override fun getCurrentState() = state
    override fun getScope() = dataContext

    override fun getScheduler(): ViewAnimation? = currentView

    override fun getImageView(resId: Int, width: Float, height: Float): ImageView {
        return AppCompatImageView(hostContext).apply {
            layoutParams = FrameLayout.LayoutParams(width.dpToPxInt(), height.dpToPxInt())
            setImageResource(resId)
        }
    }

    /**
     * Only hides this host's icon if one is registered. Unlike dispose, it neither removes the
     * icon nor tears down subscriptions.
     */
    override fun clear() {
        findStiForRoot()?.let { stiManager.hideIcon(it) }
    }

    /**
     * Returns the first icon whose typeId equals model.getExitDuration() and whose view is this
     * rootView by reference, or null when none matches.
     */
    fun findStiForRoot(): ShortTermIcon? {
        //root区分多个entry
        return stiManager.getIcons().firstOrNull { it.typeId == model.getExitDuration() && it.view == rootView }
    }

    /**
     * Order matters: onDestroy runs while model subscriptions are still live. Because isDisposed
     * reads modelDisposables, a second dispose call skips onDestroy. Completing completionSubject
     * last means listeners see a host that is already torn down.
     */
    override fun dispose() {
        if (attached && !isDisposed) model.onDestroy()
        if (attached) findStiForRoot()?.let { stiManager.removeIcon(it) }
        cancelCountdown(false)
        stateDisposables.dispose()
        modelDisposables.dispose()
        completionSubject.onComplete()
    }

    /**
     * Reports a click on this host's icon, with its position in the manager, when one is
     * registered, and then resets the model.
     */
    override fun release() {
        findStiForRoot()?.let { IconReporter.reportIconClick(it, stiManager.indexOf(it)) }
        model.reset()
    }

    /**
     * Once modelDisposables is disposed, CompositeDisposable disposes the argument immediately and
     * this returns false.
     */
    override fun bindModel(disposable: Disposable): Boolean {
        return modelDisposables.add(disposable)
    }

    override fun isDisposed(): Boolean {
        return modelDisposables.isDisposed
    }

    /**
     * Inflates against the animation layer so the root gets that parent's layout params, but does
     * not attach it; onStiEvent adds it to the layer later.
     */
    override fun getEntryView(entryLayoutRes: Int): Presenter.EntryView {
        val parent = getScope().animationLayer.value as FrameLayout
        val rootView = LayoutInflater.from(hostContext).inflate(entryLayoutRes, parent, false)
        return Presenter.EntryView(rootView)
    }

    override fun showEntry(
        expire: Long,
        onFinish: STATE?,
        interval: Long?,
        labelFormatter: ((Long) -> String)?
    ) {
        // With no interval, ticks arrive every 500 ms. With no formatter,
        // TimeFormatter.formatDuration renders the seconds.
        val realInterval = interval ?: 500L
        val realFormatter: (Long) -> String = labelFormatter ?: TimeFormatter::formatDuration
        // Stops any previous countdown so only one timer drives the label.
        cancelCountdown(false)
        val lifecycle = PublishSubject.create<Long>()
        val observer = SubjectObserver(lifecycle) { lifecycle.onComplete() }
        // The observer is state-bound, so a later setState that clears stateDisposables also stops
        // this countdown.
        bindState(observer)
        timerDisposable = observer
        bindModel(lifecycle.subscribe { tick ->
            lastTick = tick
            // The tick is converted from milliseconds to seconds, and negative values are shown as
            // 0.
            val seconds = CoroutineUtils.roundToLong(tick / 1000F)
            (currentView as? Labeled)?.setLabel(realFormatter(max(seconds, 0L)))
            // At tick 0 the countdown moves to onFinish, whose setState cancels the timer. Without
            // onFinish, the countdown is cancelled and the label is cleared.
            if (tick == 0L) if (onFinish != null) setState(onFinish) else cancelCountdown(true)
        })
        // Seeds lastTick with the full duration before the first tick arrives.
        lastTick = expire
        // Ticks are delivered on the main thread because the handler updates views.
        RxUtils.countdown(expire, realInterval).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /**
     * The old state is captured before it is overwritten so applyStateChange can pass it to the
     * model and to resolveEntry.
     */
    override fun setState(state: STATE) {
        val currentState = this.state
        cancelCountdown(false)
        this.state = state
        stateDisposables.clear()
        applyStateChange(currentState, state)
    }

    /**
     * Does nothing once the host is disposed. Otherwise it asks the model for the ViewAnimation of
     * the new state; a null animation means no view and no icon.
     */
    internal fun applyStateChange(old: STATE?, new: STATE) {
        if (!isDisposed) {
            val oldAnim = currentView
            val oldSti = findStiForRoot()
            val anim = model.getTransitionRange(new)
            val startTime = getScope().enterRoomTime.value
            val type = model.getExitDuration().toString()
            val isBigScreen = getScope().isPortraitInteraction2.value
            skipEntryAnimation = IconReporter.canPlayEntryAnimation(
                startTime = startTime,
                type = type,
                isBigScreen = isBigScreen
            )

            // 设置是否有入场动画效果
            val sti = if (anim != null) {
                // an entry view is only resolved while none has been recycled yet
                val holder = if (recycledHolder == null) model.resolveEntry(new, old)?.also { recycledHolder = it } else null
                when {
                    holder == null -> ShortTermIcon(model.getExitDuration(), rootView, 0L, iconDesc = model.getTag())
                    skipEntryAnimation -> ShortTermIcon(model.getExitDuration(), rootView, 0L, iconDesc = model.getTag())
                    else -> {
                        // The icon's duration covers the entry's stay plus 300 ms and a further
                        // 700 ms. For example, a displayDuration of 2000 gives the icon 3000 ms.
                        val entryAnimDuration = holder.displayDuration + 300L + 700L
                        ShortTermIcon(model.getExitDuration(), rootView, entryAnimDuration,iconDesc = model.getTag())
                    }
                }
            } else {
                null
            }
            // Views are swapped only when the animation object changes. A newly added one also
            // resets the root's width from model.getPriority().
            if (anim != oldAnim) {
                oldAnim?.let { rootView.removeView(it.view) }
                anim?.let {
                    rootView.addView(it.view)
                    rootView.layoutParams.width = model.getPriority()
                }
            }
            currentView = anim
            // The icon is added or removed only when its presence changes. If both an old and a
            // new icon exist, the registered icon is kept and the new one is discarded.
            if ((sti == null) != (oldSti == null)) {
                oldSti?.let(stiManager::removeIcon)
                sti?.let { stiManager.addIcon(it) }
            }
            // The model applies its transition after the view and icon are in place. Setting
            // rendered afterwards tells the attach action not to render again.
            model.applyTransition(old, new, anim)
            rendered = true
        }
    }

    /**
     * Replacing the handle with a disposed one makes repeated calls harmless. When isExpired is
     * true, the label is also cleared.
     */
    private fun cancelCountdown(isExpired: Boolean) {
        timerDisposable.dispose()
        timerDisposable = Disposables.disposed()
        if (isExpired) (currentView as? Labeled)?.setLabel(null)
    }

    override fun unbindModel(disposable: Disposable): Boolean {
        return modelDisposables.delete(disposable)
    }

    override fun bindState(disposable: Disposable): Boolean {
        return stateDisposables.add(disposable)
    }

    /**
     * Handles the icon manager's events for this host's icon (as the VS twin StiEventReference does
     * for StiStatePresenter): when the insertion starts, the entry view waiting in recycledHolder
     * slides in over the animation layer beside the icon; when the icon is added without an
     * insertion, the entry is reported as skipped.
     */
    internal fun onStiEvent(event: IconEvent) {
        // Ignores events for other icons; findStiForRoot decides which icon belongs to this host.
        if (event.icon != findStiForRoot()) return
        if (event is IconEvent.InsertionStartedEvent) {
            val iconView = currentView
            val entry = recycledHolder
            // Needs both a current view and a pending entry. Otherwise the event is ignored, and
            // any pending entry stays pending.
            if (iconView == null || entry == null) return
            // Cleared first so that a repeated event cannot replay the same entry.
            recycledHolder = null
            (entry.view.parent as? ViewGroup)?.removeView(entry.view)
            val container = getScope().animationLayer.value ?: return
            val location = intArrayOf(0, 0)
            // The container's on-screen origin is subtracted to turn screen coordinates into
            // container coordinates. For example, with the container at screen y 100 and the icon
            // top at 500, the entry's top is 400 plus 60 dp.
            container.getLocationOnScreen(location)
            val entryView = entry.view
            container.addView(
                entryView,
                left = 12.dpToPxInt() - location[0],
                top = event.finalPositionOnScreen.top + 60.dpToPxInt() - location[1]
            )
            model.onEntryEvent(entry, EntryEvent.Start)
            // Slide the entry view in from the left, then scale it away after its stay time.
            entryView.measure(
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, 0), 0, entryView.getLayoutWidth()),
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, 0), 0, entryView.getLayoutHeight())
            )
            entryView.scaleX = 1.0f
            entryView.scaleY = 1.0f
            // The view was measured with unspecified specs so that measuredWidth is known before
            // layout. The slide therefore starts that width plus 24 dp left of its resting place.
            val slideIn = ObjectAnimator.ofFloat(entryView, "translationX", (-24).dpToPx() - entryView.measuredWidth, 0.0f)
            slideIn.duration = 300L
            slideIn.interpolator = DecelerateInterpolator()
            val scale = createScaleAnimatorSet(entryView, 1.0f, 1.05f, 0.0f)
            // Scaling starts after the 300 ms slide plus the stay. With a displayDuration of 2000,
            // it begins at 2300 ms and the set ends at 2550 ms.
            scale.startDelay = entry.displayDuration + 300L
            scale.duration = 250L
            scale.interpolator = AccelerateDecelerateInterpolator()
            val entryAnim: Animator = AnimatorSet().apply { play(slideIn).with(scale) }
            // Bound to the model composite, so disposing the host runs EndEntryAnimAction on the
            // running animation; the end listener unbinds it again.
            val entryDisposable = Disposables.fromAction(EndEntryAnimAction(entryAnim))
            bindModel(entryDisposable)
            entryAnim.doOnEnd {
                container.removeView(entry.view)
                model.onEntryEvent(entry, EntryEvent.End)
                unbindModel(entryDisposable)
            }.start()
            // The icon view is placed at the event's bounds while it is not attached yet.
            val addedIcon = iconView.view.parent == null
            if (addedIcon) {
                container.addView(
                    iconView.view,
                    left = event.finalPositionOnScreen.left - location[0],
                    top = event.finalPositionOnScreen.top - location[1],
                    gravity = 51
                )
            }
            // The icon animation is given the same length as the entry's slide and stay.
            val iconAnim = iconView.createAnimator(entry.displayDuration + 300L)
            val iconDisposable = Disposables.fromAction(EndIconAnimAction(iconAnim))
            bindModel(iconDisposable)
            iconAnim.doOnEnd {
                // The temporary placement is undone only when this handler added the view itself.
                if (addedIcon) container.removeView(iconView.view)
                unbindModel(iconDisposable)
            }
            iconAnim.start()
        } else if (event is IconEvent.AddedEvent) {
            // An icon added without an insertion gets no entry animation, so the pending entry is
            // cleared and reported as skipped.
            val entry = recycledHolder
            if (entry != null) {
                recycledHolder = null
                model.onEntryEvent(entry, EntryEvent.Skip)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

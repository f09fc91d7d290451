/*
 * Hosts one animated overlay presenter, giving the model its context, scope and state and
 * mirroring each state as a view inside its own root FrameLayout plus a short-term icon in the
 * shared IconManager. State changes go through setState, which cancels any countdown, clears
 * disposables bound with bindState and then runs applyStateChange. showEntry drives a label
 * countdown whose zero tick either moves to a given state or clears the label. Subscriptions bound
 * with bindModel live until dispose, which tears the model down once, removes its icon and
 * completes the completable that owners watch to drop this host.
 */
package live.ui.overlay

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import app.common.util.dpToPxInt
import app.common.util.rx.RxUtils
import app.common.util.rx.SubjectObserver
import app.common.util.CoroutineUtils
import app.feature.icon.IconManager
import app.feature.icon.ShortTermIcon
import app.feature.icon.presenter.Labeled
import app.feature.icon.presenter.Presenter
import app.feature.icon.presenter.PresenterHost
import app.feature.icon.presenter.ViewAnimation
import app.indicator.shortterm.IconReporter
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
    internal lateinit var rootView: FrameLayout
    /**
     * Completed only in dispose and exposed read-only through completable.
     */
    private val completionSubject = CompletableSubject.create()
    val completable: Completable get() = completionSubject

    internal var attached = false
    private val modelDisposables = CompositeDisposable()
    internal var state = model.initialState
    private val stateDisposables = CompositeDisposable()
    internal lateinit var dataContext: LiveRoomViewModel
    internal lateinit var stiManager: IconManager
    private var currentView: ViewAnimation? = null
    /**
     * Set by the first successful resolveEntry and never reset here, so later state changes that
     * show a view get a zero-duration icon.
     */
    private var recycledHolder: Presenter.EntryView? = null
    private var skipEntryAnimation = false
    /**
     * Starts as an already disposed sentinel, so cancelCountdown can dispose it unconditionally
     * before any countdown has run.
     */
    private var timerDisposable: Disposable = Disposables.disposed()
    private var lastTick: Long? = null
    override lateinit var context: Context
    internal var rendered = false

    override fun getCurrentState() = state
    override fun getScope() = dataContext

    override val scheduler: ViewAnimation?
        get() = currentView

    override fun getImageView(resId: Int, width: Float, height: Float): ImageView {
        return AppCompatImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(width.dpToPxInt(), height.dpToPxInt())
            setImageResource(resId)
        }
    }

    override fun clear() {
        findStiForRoot()?.let { stiManager.refreshIcon(it) }
    }

    /**
     * Returns the first icon matching both checks, or null when this host has none in the manager.
     */
    fun findStiForRoot(): ShortTermIcon? {
        //root区分多个entry
        return stiManager.icons.firstOrNull { it.typeId == model.exitDuration && it.view == rootView }
    }

    override fun dispose() {
        // onDestroy runs at most once, because modelDisposables is disposed below and a second
        // dispose then sees isDisposed true; the attached checks also keep stiManager and
        // rootView, which are set only during attach, from being read before then.
        if (attached && !isDisposed) model.onDestroy()
        if (attached) findStiForRoot()?.let { stiManager.removeIcon(it) }
        cancelCountdown(false)
        stateDisposables.dispose()
        modelDisposables.dispose()
        // Signals owners such as the attach action to remove this host from the manager's map.
        completionSubject.onComplete()
    }

    override fun release() {
        // Reports the click with the icon's current index in the manager before the model resets.
        findStiForRoot()?.let { IconReporter.reportIconClick(it, stiManager.indexOf(it)) }
        model.reset()
    }

    override fun Disposable.bindModel(): Boolean {
        return modelDisposables.add(this)
    }

    /**
     * Mirrors modelDisposables, so this turns true only once dispose has run.
     */
    override fun isDisposed(): Boolean {
        return modelDisposables.isDisposed
    }

    override fun getEntryView(entryLayoutRes: Int): Presenter.EntryView {
        // The animation layer is passed only so the inflated root gets FrameLayout layout params;
        // attachToRoot false leaves adding the view to the caller.
        val parent = getScope().animationLayer.value as FrameLayout
        val rootView = LayoutInflater.from(context).inflate(entryLayoutRes, parent, false)
        return Presenter.EntryView(rootView)
    }

    override fun showEntry(
        expire: Long,
        onFinish: STATE?,
        interval: Long?,
        labelFormatter: ((Long) -> String)?
    ) {
        // By default the countdown ticks every 500 ms and labels are formatted by
        // TimeFormatter.second2SimpleString.
        val realInterval = interval ?: 500L
        val realFormatter = labelFormatter ?: TimeFormatter::second2SimpleString
        // Stops any previous countdown so only one drives the label at a time.
        cancelCountdown(false)
        val lifecycle = PublishSubject.create<Long>()
        val observer = SubjectObserver(lifecycle) { lifecycle.onComplete() }
        // Binding the observer to the state disposables ends the countdown when setState clears
        // them, and timerDisposable keeps a handle for cancelCountdown.
        observer.bindState()
        timerDisposable = observer
        // The tick listener is bound to the model, so it lasts until dispose rather than ending on
        // each state change.
        lifecycle.subscribe { tick ->
            lastTick = tick
            // Ticks are in milliseconds, and negative seconds are clamped to zero before
            // formatting.
            val seconds = CoroutineUtils.roundSeconds(tick / 1000F)
            (currentView as? Labeled)?.setLabel(realFormatter(max(seconds, 0L)))
            // On the zero tick, a non-null onFinish switches state, which itself cancels the
            // countdown; otherwise the countdown is cancelled as expired, clearing the label.
            if (tick == 0L) if (onFinish != null) setState(onFinish) else cancelCountdown(true)
        }.bindModel()
        lastTick = expire
        RxUtils.countdown(expire, realInterval).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    override fun setState(state: STATE) {
        // The old state is captured before the assignment so applyStateChange can hand both old
        // and new to the model.
        val currentState = this.state
        cancelCountdown(false)
        this.state = state
        stateDisposables.clear()
        applyStateChange(currentState, state)
    }

    /**
     * Does nothing once the host is disposed; otherwise it asks the model for the new state's
     * view, swaps it into rootView, keeps the manager's icon in step and lets the model run its
     * transition.
     */
    internal fun applyStateChange(old: STATE?, new: STATE) {
        if (!isDisposed) {
            val oldAnim = currentView
            val oldSti = findStiForRoot()
            val anim = model.getTransitionRange(new)
            val startTime = getScope().enterRoomTime.value
            val type = model.exitDuration.toString()
            val isBigScreen = getScope().isPortraitInteraction2.value
            // When canPlayEntryAnimation returns true, the branch below builds an icon with zero
            // entry duration.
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
                    holder == null -> ShortTermIcon(model.exitDuration, rootView, 0L, tag = model.tag)
                    skipEntryAnimation -> ShortTermIcon(model.exitDuration, rootView, 0L, tag = model.tag)
                    else -> {
                        // Adds 1000 ms to the holder's display time, so a displayDuration of 2000
                        // gives 3000.
                        val entryAnimDuration = holder.displayDuration + 300L + 700L
                        ShortTermIcon(model.exitDuration, rootView, entryAnimDuration,tag = model.tag)
                    }
                }
            } else {
                null
            }
            // The same view instance returned twice stays attached and is not re-added.
            if (anim != oldAnim) {
                oldAnim?.let { rootView.removeView(it.view) }
                anim?.let {
                    rootView.addView(it.view)
                    // The root width follows model.priority whenever a new view is added.
                    rootView.layoutParams.width = model.priority
                }
            }
            currentView = anim
            // Icons are replaced only when their presence changes, so when both old and new exist
            // the old icon stays and the newly built one is dropped.
            if ((sti == null) != (oldSti == null)) {
                oldSti?.let(stiManager::removeIcon)
                sti?.let { stiManager.addIcon(it) }
            }
            model.applyTransition(old, new, anim)
            // Lets the attach action skip its initial render when the model already called
            // setState during attach.
            rendered = true
        }
    }

    /**
     * Passing true also clears a Labeled view's text, while state changes and dispose pass false
     * and leave the label as it is.
     */
    private fun cancelCountdown(isExpired: Boolean) {
        timerDisposable.dispose()
        timerDisposable = Disposables.disposed()
        if (isExpired) (currentView as? Labeled)?.setLabel(null)
    }

    override fun Disposable.unbindModel(): Boolean {
        return modelDisposables.delete(this)
    }

    override fun Disposable.bindState(): Boolean {
        return stateDisposables.add(this)
    }
}

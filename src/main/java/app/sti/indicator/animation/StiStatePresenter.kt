/*
 * Drives one icon's on-screen states inside a shared icon strip, on behalf of a Presenter model
 * that supplies views, durations and transitions. attach stores the context, subscribes to the
 * IconManager's events, builds a FrameLayout root and applies the current state; setState
 * afterwards cancels any countdown, drops state-bound subscriptions and calls transition, which
 * swaps the root's child view and adds or removes the matching ShortTermIcon. showEntry runs a
 * countdown that labels an IconBadgeView and may switch to a target state at zero. Long-lived
 * subscriptions live in disposables, whose disposal also defines isDisposed, while per-state ones
 * live in stateDisposables.
 */
package app.sti.indicator.animation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.common.util.dpToPxInt
import app.common.util.rx.RxUtils
import app.common.util.rx.SubjectObserver
import app.common.util.CoroutineUtils
import app.feature.icon.IconManager
import app.feature.icon.ShortTermIcon
import app.feature.icon.presenter.Presenter
import app.feature.icon.presenter.Presenter.EntryView
import app.feature.icon.presenter.PresenterHost
import app.feature.icon.presenter.ViewAnimation
import app.indicator.shortterm.IconReporter
import app.live.room.VsPlayerContext
import live.ui.overlay.IconBadgeView
import app.ui.util.TimeFormatter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import com.meituan.robust.ChangeQuickRedirect

class StiStatePresenter<STATE : Any>(
  internal val model: Presenter<STATE>
) : PresenterHost<STATE>, Disposable {

  private lateinit var mContext: Context

  override fun getContext(): Context = mContext

  internal lateinit var dataContext: VsPlayerContext

  private var attached: Boolean = false
  private lateinit var stiManager: IconManager

  private lateinit var rootView: FrameLayout
  /**
   * Taken from the model at construction, so a setState before attach only replaces this value.
   */
  private var state: STATE = model.getInitialState()
  internal var currentView: ViewAnimation? = null
  private val disposables = CompositeDisposable()
  private val stateDisposables = CompositeDisposable()
  /**
   * Set by every transition that runs to the end; attach checks it so the state is not applied
   * twice when model.attach already changed it.
   */
  private var stateApplied: Boolean = false
  private val completeSubject = CompletableSubject.create()

  /**
   * Starts as an already-disposed placeholder so cancelTimer can dispose it before any countdown
   * exists.
   */
  private var timerDisposable: Disposable = Disposables.disposed()
  private var lastTick: Long? = null
  /**
   * completeSubject completes in dispose, so subscribers to this learn when the presenter is torn
   * down.
   */
  val completable: Completable = completeSubject
  internal var pendingTransition: EntryView? = null

  fun attach(context: Context, dataContext: VsPlayerContext) {
    if (isDisposed) {
      return
    }
    this.mContext = context
    this.dataContext = dataContext
    // With no manager attach stops here with attached still false, so transition does nothing and
    // dispose skips onDestroy and icon removal.
    val manager = dataContext.shortTermIndicatorManager.value ?: return
    stiManager = manager
    // Kept in disposables, so dispose ends the event subscription.
    val disposable = manager.observeEvents().subscribe(FunctionConsumer(StiEventReference(this)))
    bindModel(disposable)
    rootView = FrameLayout(context)
    rootView.layoutParams = ViewGroup.MarginLayoutParams(model.getPriority(), model.getEnterDuration())
    rootView.setOnClickListener(CloseClickListener(this))
    attached = true
    model.attach(this)
    // The current state is applied once on attach unless model.attach already applied one; a
    // setState before attaching only stores its state.
    if (!stateApplied) {
      transition(null, state)
    }
  }

  override fun getImageView(resId: Int, width: Float, height: Float): ImageView {
    return AppCompatImageView(mContext).apply {
      layoutParams = FrameLayout.LayoutParams(width.dpToPxInt(), height.dpToPxInt())
      setImageResource(resId)
    }
  }

  override fun clear() {
    findCurrentSti()?.let { stiManager.hideIcon(it) }
  }

  override fun dispose() {
    // isDisposed reads disposables, which are disposed further down, so a second dispose call does
    // not run onDestroy again.
    if (attached && !isDisposed) {
      model.onDestroy()
    }
    if (attached) {
      // attached is set only after stiManager is assigned, so this lookup runs only once the
      // manager exists.
      findCurrentSti()?.let { stiManager.removeIcon(it) }
    }
    cancelTimer()
    stateDisposables.dispose()
    disposables.dispose()
    completeSubject.onComplete()
  }

  override fun release() {
    findCurrentSti()?.let {
      // The click is reported with the icon's position in the manager's list before the model is
      // reset.
      IconReporter.reportIconClick(it, stiManager.indexOf(it))
    }
    model.reset()
  }

  override fun bindModel(disposable: Disposable): Boolean {
    return disposables.add(disposable)
  }

  override fun getCurrentState(): STATE {
    return state
  }

  override fun isDisposed(): Boolean {
    return disposables.isDisposed
  }

  override fun getScope(): VsPlayerContext {
    return dataContext
  }

  override fun getEntryView(layout: Int): EntryView {
    val container = dataContext.animationLayer.value as FrameLayout
    // Inflated with the animation layer as parent but not attached, so the root gets FrameLayout
    // layout params and the caller decides where to add it.
    return EntryView(LayoutInflater.from(mContext).inflate(layout, container, false))
  }

  override fun showEntry(
    displayDuration: Long,
    targetState: STATE?,
    tickInterval: Long?,
    timeFormat: ((Long) -> String)?
  ) {
    // Tick interval defaults to 500 when none is given; the label format defaults to
    // TimeFormatter::formatDuration.
    val duration = tickInterval ?: 500L
    val formatter: (Long) -> String = timeFormat ?: TimeFormatter::formatDuration
    cancelTimer()
    val subject = PublishSubject.create<Long>()
    val handle = SubjectObserver(subject) {
      subject.onComplete()
    }
    // Bound to stateDisposables so the next setState clears it, and kept in timerDisposable so
    // cancelTimer can stop it directly.
    bindState(handle)
    timerDisposable = handle
    val disposable = subject.subscribe {
      lastTick = it
      // Each tick is divided by 1000 as a float before rounding, so a tick of 2000 gives 2.0f; the
      // label value is never below 0.
      val sec = CoroutineUtils.roundToLong(it.toFloat() / 1000)
      (currentView as? IconBadgeView)?.let { view ->
        view.setLabel(formatter(sec.coerceAtLeast(0L)))
      }
      // At zero a targetState switches state, which also cancels the timer; without one the timer
      // is cancelled and the label cleared.
      if (it == 0L) {
        // 倒计时结束
        if (targetState != null) {
          setState(targetState)
        } else {
          cancelTimer()
        }
      }
    }
    // This subscription goes to disposables, not stateDisposables, so it outlives state changes
    // and ends only on dispose.
    bindModel(disposable)
    // lastTick holds displayDuration until the first tick arrives.
    lastTick = displayDuration
    // Ticks are moved to the main thread because the subscriber updates views and may change
    // state.
    RxUtils.countdown(displayDuration, duration)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(handle)
  }

  override fun getScheduler(): ViewAnimation? {
    return currentView
  }

  override fun setState(state: STATE) {
    // The timer is cancelled before the state changes so the label is cleared on the view still
    // showing.
    cancelTimer()
    val oldState = this.state
    this.state = state
    stateDisposables.clear()
    transition(oldState, state)
  }

  /**
   * 切换状态
   */
  fun transition(oldState: STATE?, newState: STATE) {
    // Before attach or after dispose nothing is shown; the stored state is applied by attach
    // later.
    if (isDisposed || !attached) {
      return
    }
    val oldView = currentView
    val oldSti = findCurrentSti()
    val newView = model.getTransitionRange(newState)
    val newSti = if (newView == null) {
      // 没有新视图
      null
    } else {
      // 已有待处理的入场视图时不再解析
      val entry = if (pendingTransition == null) model.resolveEntry(newState, oldState) else null
      if (entry == null) {
        ShortTermIcon(model.getExitDuration(), rootView, 0L)
      } else {
        pendingTransition = entry
        // With an entry the third argument is its displayDuration plus 1000, e.g. 3000 gives 4000;
        // otherwise it is 0.
        ShortTermIcon(model.getExitDuration(), rootView, entry.displayDuration + 300L + 700L)
      }
    }
    // Views are swapped only when the model returns a different instance, so returning the same
    // one leaves the root untouched.
    if (newView != oldView) {
      if (oldView != null) {
        rootView.removeView(oldView.view)
      }
      if (newView != null) {
        rootView.addView(newView.view)
      }
    }
    currentView = newView
    // When an icon already exists and a new one is built, the existing icon stays registered and
    // newSti is not added.
    if (oldSti != null || newSti != null) {
      if (oldSti == null) {
        stiManager.addIcon(newSti!!)
      }
      if (newSti == null) {
        stiManager.removeIcon(oldSti!!)
      }
    }
    // The model gets the transition only after the root view and icon list have been updated.
    model.applyTransition(oldState, newState, newView)
    stateApplied = true
  }

  fun cancelTimer() {
    timerDisposable.dispose()
    // Resetting to a disposed placeholder makes repeated calls harmless.
    timerDisposable = Disposables.disposed()
    (currentView as? IconBadgeView)?.setLabel(null)
  }

  fun findCurrentSti(): ShortTermIcon? {
    // An icon belongs to this presenter when its typeId equals model.getExitDuration() and its
    // view is this rootView.
    for (icon in stiManager.getIcons()) {
      if (icon.typeId == model.getExitDuration() && icon.view == rootView) {
        return icon
      }
    }
    return null
  }

  override fun unbindModel(disposable: Disposable): Boolean {
    return disposables.delete(disposable)
  }

  override fun bindState(disposable: Disposable): Boolean {
    return stateDisposables.add(disposable)
  }

  companion object {
    // Robust hot-fix redirect.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}

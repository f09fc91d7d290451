/*
 * Shows and hides a group of player control items together. On bind, the widget registers with the
 * player view-control service, takes over the items queued on the service's view model, and
 * subscribes to the visibility, lock, reset and auto-hide streams. A visibility change animates
 * each item whose target state differs from its current one, while a lock change applies the same
 * rule with no animation. An auto-hide timer hides the controls 5 s after they become visible,
 * while auto-hide is enabled. onReleaseData undoes the bind, and each item's visibility value is 0
 * when shown and 1 when hidden.
 */
package com.bytedance.android.livesdk.chatroom.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import app.common.util.dpToPx
import app.core.ServiceLocator
import app.live.fans.widget.WidgetVisibilityAnimatorListener
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.PlayerViewModel
import app.toolbar.registry.VSPlayerViewControlItem
import app.toolbar.registry.WidgetConfig.AttachPosition
import app.toolbar.registry.WidgetConfig.DisplayStyle
import app.toolbar.registry.WidgetConfig.WidgetKey
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.ies.sdk.widgets.NextLiveData
import io.reactivex.disposables.CompositeDisposable

class PlayerVisibilityControllerWidget : LiveRecyclableWidget() {

    /**
     * The observer on this state is added without an owner in onBind, so onReleaseData must remove
     * it; each value is forwarded to controlAnimEndEvent.
     */
    class ControlContext {
        private val visibleState = NextLiveData<Boolean>()

        fun controlVisibleState(): NextLiveData<Boolean> = visibleState
    }

    var controlContext: ControlContext? = null

    /**
     * Registering a key again replaces its item, and iteration follows insertion order, so
     * animators are built in registration order.
     */
    private val items = LinkedHashMap<WidgetKey, VSPlayerViewControlItem>()

    private var store: PlayerViewModel? = null

    private var disposables = CompositeDisposable()

    private var animatorSet: AnimatorSet? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * The flags are checked again when the task runs, because they may have changed during the
     * delay.
     */
    private val autoHideTask = Runnable {
        val viewModel = store ?: return@Runnable
        if (viewModel.autoHideTaskEnable.value && viewModel.playerViewVisible.value) {
            viewModel.playerViewVisible.value = false
        }
    }

    private val visibleStateObserver = Observer<Boolean> { visible ->
        store?.controlAnimEndEvent?.post(visible)
    }

    override fun onInit(args: Array<Any?>?) {}

    override fun onBind(args: Array<Any?>?) {
        // A new container is made on each bind, because the one disposed in onReleaseData would
        // dispose anything added to it.
        disposables = CompositeDisposable()
        controlContext = ControlContext().also { it.controlVisibleState().observeForever(visibleStateObserver) }
        val service = ServiceLocator.getService(IVSPlayerService::class.java)
            ?.provideVSPlayerViewControlService(dataCenter) ?: return
        service.addWidget(this)
        val viewModel = service.getWidgetParams() ?: return
        store = viewModel
        // The queue is copied before it is cleared; each queued item is then registered through
        // setListener.
        val pending = ArrayList(viewModel.widgetItems)
        viewModel.widgetItems.clear()
        pending.forEach { setListener(it) }
        // skip(1) drops each stream's first emission, so only later changes animate the items.
        disposables.add(viewModel.playerViewVisible.asObservable().skip(1).subscribe { visible ->
            applyVisibility(visible, true)
            scheduleAutoHide()
        })
        disposables.add(viewModel.isLocked.asObservable().skip(1).subscribe {
            // A lock change re-applies the current visibility with no animation, so items snap in
            // or out.
            applyVisibility(viewModel.playerViewVisible.value, false)
        })
        disposables.add(viewModel.resetHideTaskEvent.onEvent().subscribe { scheduleAutoHide() })
        // This stream is not skipped, so the timer is also evaluated at bind time.
        disposables.add(viewModel.autoHideTaskEnable.asObservable().subscribe { scheduleAutoHide() })
    }

    override fun onReleaseData() {
        handler.removeCallbacks(autoHideTask)
        animatorSet?.cancel()
        animatorSet = null
        disposables.dispose()
        controlContext?.controlVisibleState()?.removeObserver(visibleStateObserver)
        controlContext = null
        items.clear()
        store = null
    }

    /**
     * Registers an item and puts it straight into its target state, with its transforms reset; a
     * container that is GONE stays GONE.
     */
    fun setListener(item: VSPlayerViewControlItem) {
        items[item.key] = item
        val show = targetVisible(item, store?.playerViewVisible?.value ?: true)
        item.container.alpha = 1f
        item.container.translationX = 0f
        item.container.translationY = 0f
        if (item.container.visibility != View.GONE) {
            item.container.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
        item.visibility.value = if (show) 0 else 1
    }

    /**
     * Forces an item's state regardless of the lock or the key predicate, and unlike setListener
     * it also overrides GONE.
     */
    fun setWidgetState(key: WidgetKey, showing: Boolean) {
        val item = items[key] ?: return
        if (!showing) {
            item.refreshViewPosition()
        }
        item.container.alpha = 1f
        item.container.translationX = 0f
        item.container.translationY = 0f
        item.container.visibility = if (showing) View.VISIBLE else View.INVISIBLE
        item.visibility.value = if (showing) 0 else 1
    }

    fun removeWidget(key: WidgetKey) {
        items.remove(key)
    }

    /**
     * Returns null for a key that is not registered.
     */
    fun getPriorityLiveData(key: WidgetKey): NextLiveData<Int>? = items[key]?.visibility

    /**
     * The checks run in order: a key predicate veto, then GONE, then the lock (unless the item
     * ignores it), and finally the controls flag. For example, a locked item that does not ignore
     * the lock stays hidden while the controls are shown.
     */
    private fun targetVisible(item: VSPlayerViewControlItem, controlsVisible: Boolean): Boolean {
        if ((item.widget as? KeyPredicate)?.isKeyAllowed(item.key) == false) {
            return false
        }
        if (item.container.visibility == View.GONE) {
            return false
        }
        if (store?.isLocked?.value == true && !item.ignoreLock) {
            return false
        }
        return controlsVisible
    }

    private fun scheduleAutoHide() {
        // Any pending task is removed first, so at most one auto-hide task is queued at a time.
        handler.removeCallbacks(autoHideTask)
        val viewModel = store ?: return
        if (viewModel.autoHideTaskEnable.value && viewModel.playerViewVisible.value) {
            handler.postDelayed(autoHideTask, AUTO_HIDE_DELAY_MS)
        }
    }

    private fun applyVisibility(visible: Boolean, animate: Boolean) {
        // A running set is cancelled so that its animators do not fight the new ones.
        animatorSet?.cancel()
        val animators = ArrayList<Animator>()
        for (item in items.values) {
            val show = targetVisible(item, visible)
            val shown = item.visibility.value == 0
            // Items already in their target state are left alone.
            if (show == shown) continue
            if (!show) {
                item.refreshViewPosition()
            }
            item.visibility.value = if (show) 0 else 1
            animators.add(itemAnimator(item, show))
        }
        // The set starts even when it holds no animators, so its listener still runs.
        val set = AnimatorSet()
        set.playTogether(animators)
        set.duration = if (animate) ANIM_DURATION_MS else 0L
        set.addListener(WidgetVisibilityAnimatorListener(this, visible, set))
        animatorSet = set
        set.start()
    }

    private fun itemAnimator(item: VSPlayerViewControlItem, show: Boolean): Animator {
        val view = item.container
        // The margin is converted from dp to pixels.
        val margin = item.attachMarginDp.dpToPx()
        val root = view.rootView
        val animator = when {
            // The HIDE style and the ALPHA and NONE types fade the item instead of sliding it.
            item.style == DisplayStyle.HIDE || item.type == AttachPosition.ALPHA || item.type == AttachPosition.NONE ->
                ObjectAnimator.ofFloat(view, View.ALPHA, if (show) 0f else 1f, if (show) 1f else 0f)
            item.type == AttachPosition.TOP -> {
                // Slides the item up until its bottom edge sits one margin above the top: with a
                // bottom of 200 and a margin of 8, the offset is -208.
                val offset = -(item.bottom + margin)
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, if (show) offset else 0f, if (show) 0f else offset)
            }
            item.type == AttachPosition.BOTTOM -> {
                // Slides the item below the root: with a root height of 2000, a top of 1800 and a
                // margin of 8, the offset is 208.
                val offset = (root.height - item.top) + margin
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, if (show) offset else 0f, if (show) 0f else offset)
            }
            item.type == AttachPosition.LEFT -> {
                val offset = -(item.right + margin)
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, if (show) offset else 0f, if (show) 0f else offset)
            }
            else -> {
                val offset = (root.width - item.left) + margin
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, if (show) offset else 0f, if (show) 0f else offset)
            }
        }
        // A showing item is made visible at the start so that its entry can be seen; a hidden item
        // becomes INVISIBLE at the end, keeping its layout space, while GONE is left untouched.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (show) view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!show && view.visibility != View.GONE) view.visibility = View.INVISIBLE
            }
        })
        return animator
    }

    companion object {
        private const val ANIM_DURATION_MS = 300L
        private const val AUTO_HIDE_DELAY_MS = 5000L
    }
}

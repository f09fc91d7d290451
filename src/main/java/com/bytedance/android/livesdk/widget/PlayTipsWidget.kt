/*
 * Shows and hides player tips in one slot, either a default text line or a caller-supplied custom
 * view, and never both at once. onBind resolves the tip service and view model from the data
 * center, then subscribes to their show and hide events only when the data center differs from the
 * last bind. showTips and showCustomView record the shown key in currentKey and in the view
 * model's tipVisibility map, and the hide event handler checks that map before calling hideTips.
 * hideAnimator is shared with the fade listeners and decides whether hiding fades or happens at
 * once.
 */
package com.bytedance.android.livesdk.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService

import app.logging.LogUtils
import live.sdk.shared.base.common.util.LayoutUtils
import app.common.util.ResUtil
import app.live.vs.layer.isLandscape
import app.common.util.rx.RxUtils
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import app.widget.host.TipDisplayer
import app.toolbar.registry.PlayerTipViewModel
import app.toolbar.registry.WidgetConfig.AttachPosition
import app.toolbar.registry.WidgetConfig.DisplayStyle
import app.toolbar.registry.WidgetConfig.WidgetKey
import app.prefs.LivePluginProperties
import app.live.stats.EventTracker

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class PlayTipsWidget : LiveRecyclableWidget() {
    val tag = "PlayTipsWidget[" + hashCode() + "]"
    var tipService: TipDisplayer? = null
    var viewModel: PlayerTipViewModel? = null
    /**
     * Five-second auto-hide timer started by handleFirstLoad and disposed in onReleaseData.
     */
    var timerDisposable: Disposable? = null
    /**
     * Holds the show and hide event subscriptions; it is replaced with a fresh instance after
     * disposal, because a disposed CompositeDisposable immediately disposes anything added to it
     * later.
     */
    var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Hash of the data center the subscriptions belong to; it starts as null, and an Int hash
     * never equals null, so the first onBind always subscribes.
     */
    var lastDataCenterHash: Int? = null
    var defaultTipView: TextView? = null
    var customTipHolder: FrameLayout? = null
    /**
     * Key of the tip now on screen; its tipVisibility entry is set to false when another tip
     * replaces it.
     */
    var currentKey: String = ""
    /**
     * Non-null when the last text tip faded in or a fade-out is running; hideTips fades only in
     * that case, and FadeEndListener sets it back to null.
     */
    var hideAnimator: Animator? = null
    override fun getLayoutId(): Int =
        R.layout.garvinia_widget_play_tips_layout

    override fun onInit(objects: Array<Any>) {}

    override fun onBind(args: Array<Any>) {
        LogUtils.info(tag, "tipWidget start to load, dataCenter:" + dataCenter.hashCode())
        val ser = ServiceLocator.getService<IVSPlayerService>(IVSPlayerService::class.java)
        tipService = ser.provideVSPlayerTipService(dataCenter)
        viewModel = tipService?.getTipStyle()
        defaultTipView = findViewById<TextView>(R.id.live_tip_default)
        customTipHolder = findViewById<FrameLayout>(R.id.live_custom_tip_holder)
        // Only in landscape during episode stage two is the widget attached below the container,
        // with 64f as the last argument for style two and 15f otherwise; in other layouts nothing
        // is attached here.
        val layerService = ServiceLocator.getService<IVSPlayerService>(IVSPlayerService::class.java)
            ?.let { it.provideVSPlayerViewControlService(dataCenter) }
        layerService?.let { controlService ->
            LiveRoomViewModel.getOrCreate(dataCenter)?.let {
                if (it.isEpisodeStageTwo && dataCenter.isLandscape()) {
                    if (it.isEpisodeStyleTwo) {
                        val playLoc = IntArray(2)
                        containerView.getLocationInWindow(playLoc)
                        controlService.showWidget(
                            WidgetKey.PlayTip,
                            AttachPosition.BOTTOM,
                            DisplayStyle.ATTACH,
                            containerView, 64f
                        )
                    } else {
                        controlService.showWidget(
                            WidgetKey.PlayTip,
                            AttachPosition.BOTTOM,
                            DisplayStyle.ATTACH,
                            containerView, 15f
                        )
                    }
                }

            }
        }
        val curHash: Int = dataCenter.hashCode()
        // Rebinding to the same data center keeps the existing subscriptions; a different one
        // clears the shown tip and drops the old subscriptions before subscribing to the current
        // view model's events.
        if (lastDataCenterHash != curHash) {
            LogUtils.warn(
                tag, StringBuilder("dataCenter has change from [")
                    .append(lastDataCenterHash)
                    .append("] to [")
                    .append(curHash)
                    .append("],tipWidget dispose")
                    .toString()
            )

            // 切换dataCenter，隐藏提示信息
            currentKey = ""
            hideTips()

            lastDataCenterHash = curHash
            disposables.dispose()
            disposables = CompositeDisposable()
            viewModel?.mShowPlayerTipEvent?.onEvent()?.subscribe(Consumer { item ->
                LogUtils.debug(tag, "receive show event for " + item.key)
                // Type 0 shows text and type 1 shows a custom view; any other type, or a null
                // content or customView, is ignored.
                when (item.type) {
                    // text tip
                    0 -> {
                        val content = item.content
                        if (content != null) {
                            showTips(item.key, content, item.needAlpha)
                        }
                    }
                    // custom view tip
                    1 -> {
                        val customView = item.customView
                        if (customView != null) {
                            LogUtils.debug(
                                tag,
                                "show custom view visibility is " + customView.visibility
                            )
                            showCustomView(item.key, customView)
                        }
                    }
                }
            })?.let { RxUtils.addTo(it, disposables) }

            viewModel?.mHidePlayerTipEvent?.onEvent()?.subscribe(Consumer { s ->
                LogUtils.warn(tag, "receive hide event for $s")
                // The tip hides only while the named key is still marked visible, so a late hide
                // for a tip that another tip has already replaced leaves the current one on
                // screen.
                if (viewModel?.tipVisibility?.get(s) == true) {
                    this.hideTips()
                    viewModel?.tipVisibility?.set(s, false)
                } else {
                    LogUtils.warn(tag, "[$s] has already hide,skip")
                }
            })?.let { RxUtils.addTo(it, disposables) }
        }
        // -1 is the default when nothing was stored under this key.
        val remoteFrom: Int? = dataCenter?.get("data_first_show_play_from", -1)
        handleFirstLoad(remoteFrom)
    }


    private fun handleFirstLoad(remoteFrom: Int?) {
        // The stored value is consumed: resetting it to -1 means a later bind shows nothing unless
        // the value is set again.
        dataCenter?.put("data_first_show_play_from", -1);
        if (remoteFrom == null || remoteFrom == -1) {
            return
        }
        // The highlight tip (1) appears only once, because the persisted flag set below makes this
        // check return early on every later call.
        if (remoteFrom == 1 && LivePluginProperties.vsFirstShowLatestHint.get() == true) {
            return
        }
        var reason = ""
        var tipText = ""
        // Example: 2 shows the history text under reason "from_history"; 1 stores the flag, tracks
        // an event and shows the highlight text under "from_highlight".
        if (remoteFrom == 2) {
            reason = "from_history"
            tipText = ResUtil.getString(R.string.garvinia_first_show_play_from_history)
        } else if (remoteFrom == 1) {
            LivePluginProperties.vsFirstShowLatestHint.set(true)
            reason = "from_highlight"
            dataCenter?.let { EventTracker.of(it).track("reach_the_latest_word_show", null) }
            tipText = ResUtil.getString(R.string.garvinia_first_show_play_from_hightlight)
        }
        val service = ServiceLocator.getService<IVSPlayerService>(IVSPlayerService::class.java)
            .provideVSPlayerTipService(dataCenter)
        service?.hideTip(reason)
        service?.showTipText(reason, tipText)

        // Hides the same reason's tip 5000 ms later, with the hide call delivered on the main
        // thread.
        timerDisposable = Observable.timer(5000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                ServiceLocator.getService<IVSPlayerService>(IVSPlayerService::class.java)
                    .provideVSPlayerTipService(dataCenter)?.hideTip(reason)
            }
    }


    private fun showTips(key: String, hint: CharSequence, needAlpha: Boolean) {
        // Cleared first so that hideTips later fades out only if this tip faded in.
        hideAnimator = null
        defaultTipView?.let {
            // The previous key loses its visible flag, so a late hide event for it is skipped.
            if (viewModel?.tipVisibility?.get(currentKey) == true) {
                viewModel?.tipVisibility?.set(currentKey, false)
            }
            it.setVisibilityVisible()
            it.text = hint
            if (needAlpha) {
                // A 100 ms fade from 0 to 1, kept in hideAnimator so that hideTips answers with a
                // matching fade-out.
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration((100).toLong())
                animator.addUpdateListener { value -> it.alpha = value.animatedValue as Float }
                hideAnimator = animator
                animator.start()
            } else {
                it.alpha = 1.0f
            }
            viewModel?.tipVisibility?.set(key, true)
            currentKey = key
        }
        // Showing text always hides the custom holder, so the two kinds never appear together.
        customTipHolder?.setVisibilityGone()
    }

    private fun showCustomView(key: String, view: View) {
        defaultTipView?.setVisibilityGone()
        val tipHolder = customTipHolder ?: return
        try {
            if (viewModel?.tipVisibility?.get(currentKey) == true) {
                viewModel?.tipVisibility?.set(currentKey, false)
            }
            // Emptying the holder detaches the previous custom tip. If the view still has another
            // parent, addView throws IllegalStateException, which is caught and logged, leaving
            // the holder empty and the old key marked not visible.
            tipHolder.removeAllViews()
            tipHolder.removeView(view)
            LayoutUtils.setLayoutGravity(view, Gravity.START or Gravity.CENTER_VERTICAL)
            tipHolder.addView(view)
            tipHolder.setVisibilityVisible()
            viewModel?.tipVisibility?.set(key, true)
            currentKey = key
        } catch (e: IllegalStateException) {
            LogUtils.errorWithThrowable(tag, "showCustomView", e)
        }

    }

    override fun onReleaseData() {
        // Stops any pending auto-hide and detaches the widget from the view control service; the
        // event subscriptions stay until a bind with a different data center.
        timerDisposable?.dispose()
        ServiceLocator.getService<IVSPlayerService>(IVSPlayerService::class.java)?.let { it ->
            it.provideVSPlayerViewControlService(dataCenter)?.let {
                it.removeWidget(WidgetKey.PlayTip)
            }
        }
    }

    fun hideTips() {
        defaultTipView?.let {
            // Nothing happens for a GONE view; otherwise the view fades out over 100 ms if the
            // last show faded in, and else becomes invisible at once.
            if (it.visibility != View.GONE) {
                if (hideAnimator != null) {
                    val animator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration((100).toLong())
                    animator.addUpdateListener(FadeUpdateListener(it, this))
                    animator.addListener(FadeEndListener(it, this))
                    hideAnimator = animator
                    animator.start()
                } else {
                    it.setVisibilityInvisible()
                }
            }
        }
        customTipHolder?.let {
            // The custom tip is removed from the holder, so a later showCustomView starts with an
            // empty holder.
            if (it.visibility != View.GONE) {
                it.removeAllViews()
                it.setVisibilityInvisible()
            }
        }
    }


}

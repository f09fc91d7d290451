/*
 * Shows the cast-screen entry icon in the live room and decides whether it is visible. Visibility
 * depends on device support from LeboControllerHolder.supportState, the castIconVisible and
 * isMergeValvoDor values of InteractionViewModel, and castScreenMode of CastScreenViewModel.
 * onBind sets the first visibility, subscribes to those sources and attaches the click listener. A
 * click opens the device-list dialog, and dismissing it starts a timer that sets castIconVisible
 * to false; the castIconVisible observer turns that into a fade-out through fadeContent.
 * onReleaseData disposes the subscriptions, the pending timer and the animator.
 */
package com.bytedance.android.livesdk.castscreen.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.gone
import app.live.vs.layer.isLandscape
import app.common.util.rx.RxUtils
import app.common.util.visible
import cast.lebo.LeboControllerHolder
import app.cast.screen.CastLayoutHelper
import app.cast.screen.ScreenProjectionLogger
import app.live.castscreen.CastScreenDeviceListDialog
import app.live.castscreen.CastScreenViewModel
import app.live.listeners.ActionHandlerHub
import app.live.room.InteractionViewModel
import app.live.interaction.DebouncedClickListener
import app.toolbar.registry.WidgetConfig
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

@WidgetConfig(key = WidgetConfig.WidgetKey.CastScreenEntry, type = WidgetConfig.AttachPosition.TOP)
class GameCastScreenEntryWidget : LiveRecyclableWidget() {
    private var icon: ImageView?=null
    /**
     * Replaced in every onBind because a CompositeDisposable disposed in onReleaseData would
     * immediately dispose anything added to it later.
     */
    private var disposables = CompositeDisposable()
    /**
     * Holds at most one pending hide timer, so each scheduleHide call replaces the previous
     * countdown instead of stacking timers.
     */
    private var hideDisposable: Disposable? = null
    private var fadeAnimator: ObjectAnimator? = null
    /**
     * True from just before the dialog is shown until it is dismissed; while true, false emissions
     * of castIconVisible are ignored so the icon stays visible under the open dialog.
     */
    private var dialogShowing = false
    /**
     * Despite the name, stores the time of the last castIconVisible emission handled by the
     * observer in onBind, which throttles emissions to one per 500 ms.
     */
    private var lastClickTime = 0L

    class EntryClickListener(private val owner: GameCastScreenEntryWidget, private val viewModel: InteractionViewModel?) :
        DebouncedClickListener() {

        override fun onDebouncedClick(v: View) {
            // Logs the click before the recording check, so clicks rejected during recording are
            // still logged.
            ScreenProjectionLogger.instance.logClick(owner.dataCenter, "live")
            if (ActionHandlerHub.getInstance().getRecorder().isRecording()) {
                ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
                return
            }
            // getPanelHeight returns dp and is converted to px here; it is 0 when the context is
            // not an Activity.
            val bottomHeight = ResUtil.dpToPxInt(owner.getPanelHeight())

            val dialog = CastScreenDeviceListDialog(
                owner.context,
                owner.dataCenter,
                CastScreenViewModel.default?.currentDevice?.value,
                bottomHeight,
                "live"
            )
            // Set before show() so a false emission that arrives while the dialog opens does not
            // hide the icon.
            owner.dialogShowing = true
            CastScreenViewModel.default?.currentRequestPage?.value = "live"
            dialog.show()
            dialog.setOnDismissListener(DialogDismissListener(this))
        }

        class DialogDismissListener(private val listener: EntryClickListener) : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                val widget = listener.owner
                widget.dialogShowing = false
                // Restarts the hide countdown with the view model captured at bind time, so the
                // icon fades out a configured number of seconds after the dialog closes.
                widget.scheduleHide(listener.viewModel)
            }
        }
    }

    private fun getPanelHeight(): Int {
        if (context is Activity) {
            // The height comes from the layout info of ShadowPlayerBottomWidget.
            return CastLayoutHelper.instance.getPanelHeight(getWidgetInfo(ShadowPlayerBottomWidget::class.java))
        }
        return 0
    }

    // 按配置的秒数后隐藏入口
    private fun scheduleHide(viewModel: InteractionViewModel?) {
        if (hideDisposable != null && !hideDisposable!!.isDisposed) {
            hideDisposable?.dispose()
        }
        // The delay is the configured duration in seconds; for example, a duration of 5 sets
        // castIconVisible to false 5 s after this call.
        hideDisposable = Observable.timer(LiveSettingKeys.LIVE_CAST_SCREEN_ICON_STYLE.getValue().duration.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HideTimerConsumer(viewModel))
    }

    class HideTimerConsumer(private val viewModel: InteractionViewModel?) : Consumer<Long> {
        override fun accept(aLong: Long?) {
            // Delivered on the main thread because of observeOn; the castIconVisible observer then
            // fades the icon out unless the dialog is showing.
            viewModel?.castIconVisible?.value = false
        }

    }

    fun fadeContent(show: Boolean) {
        val interactVM = InteractionViewModel.getOrCreate(dataCenter)
        // When isMergeValvoDor is set, no fade runs, and visibility is driven only by setting it
        // directly.
        if (interactVM?.isMergeValvoDor == true) {
            return
        }
        // Listeners are removed before cancel() so the old fade-out's end callback cannot set GONE
        // after a new fade-in has started.
        if (fadeAnimator != null && fadeAnimator!!.isRunning) {
            fadeAnimator?.removeAllListeners()
            fadeAnimator?.cancel()
        }
        fadeAnimator = if (show) {
            ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f)
        } else {
            ObjectAnimator.ofFloat(contentView, "alpha", 1f, 0f)
        }
        fadeAnimator?.duration = 500
        fadeAnimator?.removeAllListeners()
        fadeAnimator?.start()
        // Added after start(), which still works because the animation ends asynchronously; only a
        // fade-out hides the view, 500 ms later.
        fadeAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                if (!show) {
                    contentView.visibility = View.GONE
                }
            }
        })
    }

    override fun onInit(vararg args: Any?) {
        icon = findViewById(R.id.garvinia_tv_entry_icon) as ImageView?
    }

    override fun onBind(vararg args: Any?) {
        val viewModel = InteractionViewModel.getOrCreate(dataCenter)
        if (viewModel != null && viewModel.isMergeValvoDor) {
            icon?.setBackgroundResource(R.drawable.garvinia_cast_screen_entry)
        } else {
            icon?.setBackgroundResource(R.drawable.garvinia_ic_portraint_cast_screen)
        }

        // Icon styles 0 and 2 force castIconVisible to true on bind; other styles keep its current
        // value.
        if (LiveSettingKeys.LIVE_CAST_SCREEN_ICON_STYLE.getValue().iconStyle == 0
            || LiveSettingKeys.LIVE_CAST_SCREEN_ICON_STYLE.getValue().iconStyle == 2) {
            viewModel?.castIconVisible?.value = true
        }

        disposables = CompositeDisposable()
        LeboControllerHolder.instance.refreshSupport()
        if (LeboControllerHolder.supportState.value == true) {
            // The first state is decided here when casting is supported: castIconVisible true
            // shows the icon; otherwise it is hidden unless isMergeValvoDor is set and cast mode
            // is off.
            if (viewModel?.castIconVisible?.value == true) {
                contentView.visibility = View.VISIBLE
            } else if (viewModel == null || !viewModel.isMergeValvoDor) {
                contentView.visibility = View.GONE
            } else if (CastScreenViewModel.default?.castScreenMode?.value == true) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
            }
        } else {
            contentView.visibility = View.GONE
        }
        // This observer only ever shows the icon while cast mode is off and hides it only when
        // support is lost, so it never reacts to castIconVisible turning false.
        LeboControllerHolder.supportState.observe(this, {
            if (it == true) {
                // 投屏模式下入口不显示
                if (CastScreenViewModel.default?.castScreenMode?.value == true) {
                    return@observe
                }
                if (viewModel?.castIconVisible?.value == true || viewModel?.isMergeValvoDor == true) {
                    contentView.visibility = View.VISIBLE
                }
            } else {
                contentView.visibility = View.GONE
            }
        }, true)
        icon?.setOnClickListener(EntryClickListener(this, viewModel))

        // In landscape with isMergeValvoDor, cast mode alone hides or shows the icon; the
        // subscription goes into disposables and ends in onReleaseData.
        if (dataCenter.isLandscape() && InteractionViewModel.getOrCreate(dataCenter)?.isMergeValvoDor == true) {
            if (InteractionViewModel.getOrCreate(dataCenter)?.isMergeValvoDor == true) {
                CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.asObservable()?.subscribe(Consumer { bool ->
                    if (bool) {
                        contentView.gone()
                    } else {
                        contentView.visible()
                    }
                })?.let { RxUtils.addTo(it, disposables) }
            }
        } else {
            viewModel?.castIconVisible?.asObservable()?.`as`(autoDispose())?.subscribe(object : Consumer<Boolean> {

                override fun accept(it: Boolean) {
                    if (dialogShowing && !it) return
                    // Any accepted emission cancels a pending hide timer, so a new true value is
                    // not hidden by an older countdown.
                    if (hideDisposable != null && !hideDisposable!!.isDisposed) {
                        hideDisposable?.dispose()
                    }
                    // 设置点击防抖
                    val now = System.currentTimeMillis()
                    // Example: true at t=0 fades in; an emission at t=300 hides the icon at once;
                    // at t=900 (600 ms after t=300) it fades again.
                    if (now - lastClickTime >= 500) {
                        lastClickTime = now
                        // The icon fades in only when casting is supported, cast mode is off and
                        // the value is true; every other case fades it out.
                        if (LeboControllerHolder.supportState.value == true && CastScreenViewModel.default?.castScreenMode?.value != true && it) {
                            contentView.visibility = View.VISIBLE
                            fadeContent(true)
                        } else {
                            fadeContent(false)
                        }
                    } else {
                        lastClickTime = now
                        contentView.visibility = View.GONE
                    }
                }
            })
        }
    }

    override fun onReleaseData() {
        disposables.dispose()
        if (hideDisposable != null && !hideDisposable!!.isDisposed) {
            hideDisposable?.dispose()
        }
        // Listeners are removed before cancel() so that cancelling does not run the end callback
        // that sets GONE.
        fadeAnimator?.removeAllListeners()
        fadeAnimator?.cancel()
        fadeAnimator = null
    }

    override fun getLayoutId(): Int = R.layout.garvinia_layout_cast_screen_entry_classic

    override fun onResume() {
        super.onResume()
        // With icon style 2, each resume fades the icon in and restarts the hide countdown.
        if (LiveSettingKeys.LIVE_CAST_SCREEN_ICON_STYLE.getValue().iconStyle == 2) {
            val viewModel = InteractionViewModel.getOrCreate(dataCenter)
            fadeContent(true)
            scheduleHide(viewModel)
        }
    }
}

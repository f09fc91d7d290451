/*
 * Advances the PK auto-match countdown by one step per tick, using the retry count kept on the
 * widget, and shows the result in the toolbar and any open match dialog. In random-PK mode the
 * remaining time is waitSec minus retryCount, never below zero, and reaching zero swaps a showing
 * dialog for the cancel dialog. Otherwise it is expectTime minus retryCount, and the tick that
 * reaches expectTime shows the zero-second text and starts a five-second refresh timer. Both
 * branches write widget.countdown before the shared dialog update reads it.
 */
package app.live.pk.link

import g.a.a.b.a.r.callback.ToolbarPkService
import app.live.interact.pk.random.wait.PkRandomWaitDialog2
import com.bytedance.android.live.liveinteract.pk.PkAutoMatchWidget
import com.bytedance.android.live.liveinteract.pk.dialog.PkRandomMatchDialogV2
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class AutoMatchTickConsumer<T>(val widget: PkAutoMatchWidget) : Consumer<Long> {
    override fun accept(tick: Long) {
        with(widget) {
            // The count grows on every tick, so each countdown below is the configured total minus
            // the ticks seen so far.
            retryCount++
            val isRandomPk = isRandomPkEnabled()
            if (isRandomPk) {
                // A missing config counts as zero seconds, which leaves the countdown at zero from
                // the first tick.
                widget.countdown = (autoMatchConfig?.waitSec ?: 0L) - retryCount
                // With waitSec 10 and retryCount 12 the raw value is -2, which is clamped to 0.
                if (widget.countdown < 0) {
                    widget.countdown = 0
                }
                // Only a dialog that is still showing is replaced; the prompt stays unshown while
                // speedingUp or promptShown is set.
                if (widget.countdown == 0L && !speedingUp && !promptShown) {
                    if (dialog != null && dialog!!.isShowingDialog()) {
                        dialog?.dismiss()
                        showCancelDialog()
                    }
                }
                // A numeric hint appears only from 1 to 59 seconds; zero, or any larger value,
                // clears the hint and shows the animation tip.
                if (widget.countdown in 1..59) {
                    ToolbarPkService.getService()
                        ?.setToolbarHint(widget.countdown.toString())
                    ToolbarPkService.getService()?.hideToolbar()
                } else {
                    ToolbarPkService.getService()?.setToolbarHint("")
                    ToolbarPkService.getService()?.showTip(widget.animationUrl)
                }
            } else {
                val autoMatchModel = widget.autoMatchModel
                // Uses equality, so the zero-second text and timer fire on the tick where
                // retryCount equals expectTime.
                if (autoMatchModel?.expectTime == widget.retryCount) {
                    ToolbarPkService.getService()?.let { toolbarService ->
                        val pkRandomTextConfig = LiveConfigSettingKeys
                            .LIVE_RANDOM_PK_TITLE_CONFIG.value
                        toolbarService.showToolbarText(pkRandomTextConfig.zeroSecondTips)
                    }
                    // The timer result is observed on the main thread and bound to the widget's
                    // auto-dispose handle.
                    Single.timer(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(widget.autoDispose<Long>())
                        .subscribe(
                            PkMatchRefreshConsumerB
                        )
                }
                // Unlike the random branch this is not clamped: expectTime 8 at retryCount 10
                // gives -2.
                widget.countdown = (widget.autoMatchModel?.expectTime
                    ?: 0).toLong() - widget.retryCount
                if ((widget.autoMatchModel?.expectTime ?: 0) > widget.retryCount) {
                    ToolbarPkService.getService()
                        ?.setToolbarHint(widget.countdown.toString())
                } else {
                    ToolbarPkService.getService()?.setToolbarHint("")
                    ToolbarPkService.getService()?.showTip(widget.animationUrl)
                }
            }
            // The dialog is refreshed after either branch, so it sees this tick's retryCount and
            // countdown.
            if (this.dialog != null && this.dialog!!.isShowingDialog()) {
                if (this.dialog is PkRandomWaitDialog2) {
                    (this.dialog as PkRandomWaitDialog2).refreshTitle(widget.retryCount)
                } else if (this.dialog is PkRandomMatchDialogV2) {
                    (this.dialog as PkRandomMatchDialogV2).matchStatus = widget.retryCount
                    (this.dialog as PkRandomMatchDialogV2).updateLeftSeconds(widget.countdown)
                }
            }
        }
    }

}

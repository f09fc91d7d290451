/*
 * Shows a small dialog, which the user cannot cancel, that counts down from startCount. It is
 * created through showCountdown, which sets the start value and the listener before calling
 * show(). onCreate inflates the layout, writes the start number and starts an Rx interval; its
 * ticks are delivered on the main thread to a CountdownConsumer built with this dialog and the
 * loaded animation. onDetachedFromWindow disposes that subscription, so ticks stop once the dialog
 * leaves the window. currentCount is reset to startCount each time onCreate runs.
 */
package app.live.interaction

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CountdownDialog(context: Context) :
    Dialog(context, R.style.ttlivebase_ec_countdown_dialog) {
    /**
     * Holds the running interval subscription; it is disposed before a new one starts and when the
     * dialog detaches.
     */
    var countdownDisposable: Disposable? = null
    /**
     * Assigned only in onCreate, so reading it, directly or via getCountdownTextView, before the
     * dialog is first shown throws UninitializedPropertyAccessException.
     */
    lateinit var countdownTextView: TextView

    protected override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 43221)
                .isSupported
        ) {
            return
        }
        super.onCreate(bundle)
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the window sizes
        // itself to the countdown content.
        getWindow()?.setLayout(-2, -2)
        setCancelable(false)
        setContentView(R.layout.garvinia_dialog_ec_directed_flash_countdown)
        countdownTextView = findViewById(R.id.countdown_text)
        countdownTextView.setText(startCount.toString())
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43224).isSupported) {
            // Any earlier subscription is disposed first, so two intervals never tick the same
            // dialog at once.
            val disposable: Disposable? = countdownDisposable
            if (disposable != null) {
                disposable!!.dispose()
            }
            currentCount = startCount
            countdownTextView.setText(currentCount.toString())
            val loadAnimation: Animation =
                AnimationUtils.loadAnimation(context, R.anim.garvinia_count_down)
            // The first tick arrives after 500 ms and later ones every 1000 ms, so ticks land at
            // 500, 1500, 2500 ms and so on. Timing runs on the io scheduler, and results are
            // observed on the main thread so the consumer can touch views.
            countdownDisposable =
                Observable.interval(500, 1000L, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        CountdownConsumer(this, loadAnimation)
                    )
        }
    }

    /**
     * Defaults to a listener that does nothing, so the field is never null.
     */
    var onCountDown: Function0<Unit> = NoOpCountdownListener
    public override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 43225).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        val disposable: Disposable? = countdownDisposable
        if (disposable != null) {
            disposable.dispose()
        }
    }

    private object NoOpCountdownListener : Function0<Unit> {
        public override fun invoke() {}
    }

    var currentCount: Int = 0
    /**
     * Kept when showCountdown receives a num of zero or less.
     */
    var startCount: Int = 3
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        fun showCountdown(
            context: Context,
            num: Int,
            onCountDownListener: Function0<Unit>
        ): CountdownDialog {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    context, num, onCountDownListener
                ), this, changeQuickRedirect, false, 43219
            )
            if (proxy.isSupported) {
                return proxy.result as CountdownDialog
            }
            val countdownDialog = CountdownDialog(context)
            if (!PatchProxy.proxy(
                    arrayOf<Any>(countdownDialog, num),
                    null,
                    changeQuickRedirect,
                    true,
                    43223
                ).isSupported
            ) {
                // Only positive counts replace the default; for example, num = 5 starts at 5,
                // while num = 0 or -1 keeps 3.
                if (num > 0) {
                    countdownDialog.startCount = num
                }
            }
            // The listener and the start count are set before show(), because the first show()
            // runs onCreate, which reads startCount.
            countdownDialog.onCountDown = onCountDownListener
            countdownDialog.show()
            return countdownDialog
        }

        fun getCountdownTextView(countdownDialog: CountdownDialog): TextView {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(countdownDialog),
                null,
                changeQuickRedirect,
                true,
                43222
            )
            return if (proxy.isSupported) proxy.result as TextView else countdownDialog.countdownTextView
        }
    }
}

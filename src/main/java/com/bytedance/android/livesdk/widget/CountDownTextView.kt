/*
 * Shows a seconds countdown as the view's text. startCountDown builds an interval stream from
 * IntervalTimer that starts after initialDelay, ticks every 1000 ms and is capped at count + 1
 * emissions. Each value is written as count minus that value on the main thread. On completion the
 * listener is told and the subscription disposed. Starting again disposes the running countdown
 * first, and detaching from the window also disposes it, so at most one timer drives the text.
 */
package com.bytedance.android.livesdk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.ui.util.IntervalTimer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class CountDownTextView : TextView {
    private var countDownListener: CountDownListener? = null
    private var timerDisposable: Disposable? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {}

    /**
     * 延迟 initialDelay 毫秒后开始，每秒刷新一次，从 count 倒数到 0，结束时通知监听者
     */
    fun startCountDown(count: Long, initialDelay: Long) {
        // A count of zero or less does nothing, and any countdown already running keeps going.
        if (count > 0L) {
            if (timerDisposable != null) {
                timerDisposable!!.dispose()
            }

            timerDisposable = IntervalTimer.interval(initialDelay,
                1000L, TimeUnit.MILLISECONDS)
                .take(count + 1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any> {
                    override fun accept(item: Any) {
                        val interval = item as Long
                        setText((count - interval).toString())
                    }
                }, ErrorLogConsumer, object : Action {
                    override fun run() {
                        if (countDownListener != null) {
                            countDownListener!!.onFinish(this@CountDownTextView)
                        }

                        if (timerDisposable != null) {
                            timerDisposable!!.dispose()
                        }

                    }
                })
        }
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (timerDisposable?.isDisposed != true) {
            timerDisposable?.dispose()
        }
    }

    fun setCountDownListener(countDownListener: CountDownListener) {
        this.countDownListener = countDownListener
    }

    interface CountDownListener {
        fun onFinish(textView: TextView)
    }

}

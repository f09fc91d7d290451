/*
 * Drives a PeriodCountDownView with the platform CountDownTimer, counting down millis milliseconds
 * in countDownInterval steps. Each remaining time goes to PeriodCountDownView.updateFromMillis,
 * and PeriodCountDownView.resetView runs when the time runs out. Each callback returns early when
 * PatchProxy reports it as supported.
 */
package app.recharge.ui

import android.os.CountDownTimer
import com.bytedance.android.live.recharge.view.PeriodCountDownView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PeriodCountDownTimer(
    @JvmField val view: PeriodCountDownView,
    millisInFuture: Int,
    millis: Long,
    countDownInterval: Long
) :
    CountDownTimer(millis, countDownInterval) {
    override fun onFinish() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 31313).isSupported) {
            return
        }
        PeriodCountDownView.resetView(view)
    }

    override fun onTick(millisUntilFinished: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(millisUntilFinished), this, changeQuickRedirect, false, 31314).isSupported) {
            return
        }
        PeriodCountDownView.updateFromMillis(view, millisUntilFinished)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

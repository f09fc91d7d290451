package account.ui.resend

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.ui.AccountCountDownView

class ResendCountDownTimer(
    private val countDownView: AccountCountDownView,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        countDownView.textView.text = countDownView.resources.getString(R.string.resend_info)
        countDownView.textView.isClickable = true
        countDownView.counting = false
        // Resume is dispatched only while the view waits in Idle (the one state that takes it),
        // after the resend text is shown and counting is cleared.
        if (countDownView.isInIdleState) {
            countDownView.stateStore.transition(AccountCountDownView.CountDownAction.Resume)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4999 ms remaining shows as "4s" and the last tick before
        // finish can show "0s".
        countDownView.textView.text = "${millisUntilFinished / 1000}s"
    }
}

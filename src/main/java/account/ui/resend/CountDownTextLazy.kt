package account.ui.resend

import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.ui.AccountCountDownView

/**
 * Looks the count-down text up in the view's inflated content on first use.
 */
class CountDownTextLazy(private val countDownView: AccountCountDownView) : () -> TextView {
    override fun invoke(): TextView =
        countDownView.contentView.findViewById(R.id.count_down_text)
}

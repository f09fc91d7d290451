package account.ui.resend

import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.ui.AccountSubmitButton

/** The submit button's text, looked up in its inflated layout on first use. */
class SubmitButtonTextLazy(private val button: AccountSubmitButton) : () -> TextView {
    override fun invoke(): TextView = button.findViewById(R.id.submit_button_text)
}

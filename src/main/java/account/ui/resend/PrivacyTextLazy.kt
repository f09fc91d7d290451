package account.ui.resend

import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.ui.AccountPrivacyView

/** The consent text beside the check button, with the clause and policy links. */
class PrivacyTextLazy(private val privacyView: AccountPrivacyView) : () -> TextView {
    override fun invoke(): TextView = privacyView.findViewById(R.id.privacy_text)
}

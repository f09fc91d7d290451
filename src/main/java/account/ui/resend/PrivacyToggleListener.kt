package account.ui.resend

import android.view.View
import com.ss.android.ugc.aweme.carplay.account.ui.AccountPrivacyView

/** A tap on the check button flips the consent. */
class PrivacyToggleListener(private val privacyView: AccountPrivacyView) : View.OnClickListener {
    override fun onClick(v: View?) {
        privacyView.setChecked(!privacyView.isChecked)
    }
}

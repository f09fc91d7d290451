package account.ui.resend

import android.widget.ImageView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.ui.AccountPrivacyView

/** The privacy view's check button; its selected state is the user's consent. */
class CheckButtonLazy(private val privacyView: AccountPrivacyView) : () -> ImageView {
    override fun invoke(): ImageView = privacyView.findViewById(R.id.privacy_check_button)
}

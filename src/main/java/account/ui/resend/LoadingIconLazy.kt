package account.ui.resend

import android.widget.ImageView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.ui.AccountSubmitButton

/** The spinning icon that the submit button shows while loading. */
class LoadingIconLazy(private val button: AccountSubmitButton) : () -> ImageView {
    override fun invoke(): ImageView = button.findViewById(R.id.loading_icon)
}

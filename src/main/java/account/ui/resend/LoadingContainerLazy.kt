package account.ui.resend

import android.widget.FrameLayout
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.ui.AccountSubmitButton

/** The frame around the submit button's loading icon, shown only while loading. */
class LoadingContainerLazy(private val button: AccountSubmitButton) : () -> FrameLayout {
    override fun invoke(): FrameLayout = button.findViewById(R.id.loading_container)
}

package account.ui.resend

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import app.ui.bubble.BubblePopup
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.ui.AccountPrivacyView

/**
 * The bubble that asks for consent above (or below) the check button; null when the view does not
 * sit in an activity, as a popup needs one.
 */
class PrivacyPopupLazy(private val privacyView: AccountPrivacyView) : () -> BubblePopup? {
    override fun invoke(): BubblePopup? {
        val activity = findActivity(privacyView.context) ?: return null
        return BubblePopup.Builder(activity)
            .setOutsideTouchable_(true)
            .setNeedArrow_(true)
            .setText(privacyView.context.getString(R.string.account_privacy_popup_text))
            .build()
    }

    private fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}

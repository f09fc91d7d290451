/*
 * A link span that, on a tap, opens the container activity with from_type 5, and draws its text
 * without an underline.
 */
package app.patch6

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity
import app.car.status.ClickCounter
import app.thread2.ForegroundTracker

// Same as ProtocolSpan but opens the policy page.
/** The privacy dialog's and the sign-in consent line's link span (from PrivacyDialog). */
class PolicySpan(private val listener: ((View) -> Unit)? = null) : ClickableSpan() {

    override fun onClick(widget: View) {
        // When a redirect is set and PatchProxy reports it supported, the proxied code handles the
        // call and the rest of the method is skipped.
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOf<Any>(widget),
                this,
                changeQuickRedirect,
                false,
                138013
            ).isSupported
        ) {
            return
        }
        // Returns early when ClickCounter reports that the limit 2 has been reached for this
        // widget.
        if (ClickCounter.isClickCountReached(widget, 2)) {
            return
        }
        Logger.d("PrivacyDialog", "onclick policy")
        val currentActivity = ForegroundTracker.getCurrentActivity()
        // Without a foreground activity there is nothing to start from, so the tap is only logged
        // and the listener is not called.
        if (currentActivity == null) {
            Logger.e("PrivacyDialog", "currentActivity is null, return")
            return
        }
        // The listener runs before the activity is started.
        listener?.invoke(widget)
        Intent(currentActivity, CarplayContainerActivity::class.java).also {
            it.putExtra("from_type", 5)
            currentActivity.startActivity(it)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOf<Any>(ds),
                this,
                changeQuickRedirect,
                false,
                138014
            ).isSupported
        ) {
            return
        }
        ds.isUnderlineText = false
    }

    companion object {
        /**
         * JvmField makes the redirect a plain static field that Java code can read and assign.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

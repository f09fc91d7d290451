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

/** The privacy dialog's and the sign-in consent line's link span (from PrivacyDialog). */
class ProtocolSpan(private val listener: ((View) -> Unit)? = null) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOf<Any>(widget),
                this,
                changeQuickRedirect,
                false,
                138015
            ).isSupported
        ) {
            return
        }
        // Repeated taps are ignored once ClickCounter reports that the click limit has been
        // reached.
        if (ClickCounter.isClickCountReached(widget, 2)) {
            return
        }
        Logger.d("PrivacyDialog", "onclick protocol")
        val currentActivity = ForegroundTracker.getCurrentActivity()
        // The page is started from the foreground activity, so when there is none the tap is
        // only logged.
        if (currentActivity == null) {
            Logger.e("PrivacyDialog", "currentActivity is null, return")
            return
        }
        listener?.invoke(widget)
        Intent(currentActivity, CarplayContainerActivity::class.java).also {
            // from_type 4 selects the protocol page; PolicySpan passes 5 instead.
            it.putExtra("from_type", 4)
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
                138016
            ).isSupported
        ) {
            return
        }
        // Only the underline is turned off, and the colour comes from the ForegroundColorSpan,
        // since the paint is not passed to super.
        ds.isUnderlineText = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

/*
 * Click handler for a CityMatchFragment that opens the match dialog and then stops the
 * controller's countdown, unless PatchProxy takes the click first.
 */
package app.citymatch

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MatchChatClickListener(private val fragment: CityMatchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(v),
            this,
            changeQuickRedirect,
            false,
            25640
        )
        if (proxyResult.isSupported) {
            return
        }
        // context!! throws if the fragment is not attached; the countdown is stopped only after
        // the dialog has been shown.
        fragment.showMatchDialog(fragment.context!!)
        fragment.cityMatchController.stopCountdown()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Click handler that restarts matching from a CityMatchFragment that has already found a match,
 * but only when the shake-fast-match setting is off.
 */
package app.citymatch

import android.view.View
import app.prefs.LiveSettingKeys2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShakeMatchClickListener(private val fragment: CityMatchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(v),
            this,
            changeQuickRedirect,
            false,
            25642
        )
        if (proxyResult.isSupported) {
            return
        }
        // In any other state, or with the setting on, the click does nothing.
        if (fragment.state is MatchState.MatchFound && !LiveSettingKeys2.ENABLE_SHAKE_FAST_MATCH.getValue()) {
            // The fragment moves to MatchProgress(true, 0) before the cancel is sent. The
            // controller then gets the current match count, or null when the view model or its
            // value is missing, with the reason "again_match".
            fragment.transitionToState(MatchState.MatchProgress(true, 0))
            fragment.cityMatchController.cancelMatch(
                fragment.matchViewModel?.matchCountLiveData?.value as Int?, "again_match"
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

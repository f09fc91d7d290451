/*
 * Click handler for the first-join action of a CityMatchFragment. It asks the controller to launch
 * the live session, then records in settings that the first join happened.
 */
package app.citymatch

import android.view.View
import app.prefs.LiveSettingKeys2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MatchFirstJoinClickListener(private val fragment: CityMatchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val proxyResult = PatchProxy.proxy(
            arrayOf<Any?>(v),
            this,
            changeQuickRedirect,
            false,
            25643
        )
        if (proxyResult.isSupported) {
            return
        }
        fragment.cityMatchController.launchLive()
        // The flag is written only after launchLive returns; if that call throws, the flag stays
        // unset.
        LiveSettingKeys2.LIVE_CITY_MATCH_FIRST_JOIN.setValue(true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

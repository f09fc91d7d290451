/*
 * Base for car-play tab fragments: shouldRedirect decides whether a back press goes to onRedirect,
 * and onDestroyView forwards to the onCarPlayDestroy hook that subclasses fill in.
 */
package app.carplay.fragment

import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity

import app.common.activity.BaseFragment
import app.car.status.ThrottleGuard
import feed.homepage.backpress.BackSettingsHolder

open class BaseCarPlayFragment : BaseFragment() {

    open fun shouldRedirect(): Boolean {
        if (!BackSettingsHolder.isEnabled) return false
        // A repeat within the configured interval, keyed by the main activity's class name, is not
        // redirected.
        if (ThrottleGuard.isRapidRepeat(
                CarPlayMainActivity::class.java.simpleName, BackSettingsHolder.getIntervalTimeMs()
            )
        ) return false
        onRedirect()
        return true
    }

    open fun onCarPlayDestroy() {}

    open fun onRedirect() {}

    override fun onPause() {
        super.onPause()
        mStatusActive = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onCarPlayDestroy()
    }
}

/*
 * Startup task whose custom condition holds only while AdFeatureFlags.isEnabled() returns false.
 */
package app.flavor

import appnav.AdFeatureFlags

abstract class ConditionalStartupTask : StartupTask() {
    override fun customCondition(): Boolean {
        return !AdFeatureFlags.isEnabled()
    }

}

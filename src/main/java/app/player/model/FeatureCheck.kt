/*
 * Reports whether either the redirecting flavor or the teen-locked flavor switch is on.
 */
package app.player.model

import app.ads.flavor.PlatformFlavor

class FeatureCheck {

    fun isFeatureEnabled(): Boolean? {
        return PlatformFlavor.FeatureSwitch.isRedirectingFlavor() || PlatformFlavor.FeatureSwitch.isTeenLockedFlavor()
    }

}

/*
 * Serves as the lazy initializer for PlayerRedirectOpt and returns the enablePlayerRedirectOpt
 * setting each time it is invoked.
 */
package app.player.flag

import app.settings.core.SettingsHolder

object PlayerRedirectOptProvider : Function0<Boolean> {
    override fun invoke(): Boolean {
        return SettingsHolder.awemeSettings.enablePlayerRedirectOpt()
    }
}

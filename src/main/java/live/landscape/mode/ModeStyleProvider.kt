/*
 * Reads landscapeModeStyle from the settings object that SettingsCenter returns, on every invoke.
 */
package live.landscape.mode

import app.settings.core.SettingsCenter
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

object ModeStyleProvider : () -> Int {
    override fun invoke(): Int = SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).landscapeModeStyle
}

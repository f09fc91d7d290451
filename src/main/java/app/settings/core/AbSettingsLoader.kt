/*
 * Function object that fetches the AB-settings instance from SettingsCenter, usable as a lazy
 * initializer.
 */
package app.settings.core

import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK

object AbSettingsLoader : () -> ABAwemeSettingsIncSDK {
  override fun invoke(): ABAwemeSettingsIncSDK =
      SettingsCenter.obtain(ABAwemeSettingsIncSDK::class.java)
}

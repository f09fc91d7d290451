/*
 * Function object that fetches the main settings instance from SettingsCenter; SettingsHolder uses
 * it as a lazy initializer.
 */
package app.settings.core

import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

object SettingsLoader : () ->
    AwemeSettingsIncSDK {
  override fun invoke(): AwemeSettingsIncSDK =
      SettingsCenter.obtain(AwemeSettingsIncSDK::class.java)
}

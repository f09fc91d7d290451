/*
 * Exposes two settings objects, each created by its loader on first read and cached afterwards.
 */
package app.settings.core

import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettings
import com.ss.android.ugc.aweme.setting.settings.AwemeSettings

object SettingsHolder {
  /**
   * Kotlin's lazy is synchronized by default, so each loader runs once.
   */
  private val awemeSettingsLazy = lazy(SettingsLoader)

  private val abSettingsLazy = lazy(AbSettingsLoader)
  val awemeSettings: AwemeSettings
    get() = awemeSettingsLazy.value

  val abSettings: ABAwemeSettings
    get() = abSettingsLazy.value
}

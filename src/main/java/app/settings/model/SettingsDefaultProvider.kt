/*
 * The getter builds a new default FpsDropFrameSettingConfig on every read.
 */
package app.settings.model

import app.fps.drop.FpsDropFrameSettingConfig

class SettingsDefaultProvider {
  val defaultConfig: FpsDropFrameSettingConfig
    get() {
      return FpsDropFrameSettingConfig()
    }
}

/*
 * Default-value provider for a ThanosAotConfig, returned as Any.
 */
package app.settings.model

import app.aot.ThanosAotConfig
import app.settings.provider.DefaultValueProvider

class LiveStreamProvider : DefaultValueProvider<Any>(){
  override fun provideDefaultValue(): Any {
    return ThanosAotConfig(
        false, false, 40000, 20000, false)
  }

  /**
   * Returns the same values as provideDefaultValue, so monkey and normal runs get equal defaults.
   */
  override fun provideDefaultValueForMonkey(): Any {
    return ThanosAotConfig(
        false, false, 40000, 20000, false)
  }

}

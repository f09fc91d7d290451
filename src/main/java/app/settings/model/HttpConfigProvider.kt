/*
 * Returns a fixed AotCompileConfig of false, 60000 and 30000, built fresh on each call.
 */
package app.settings.model

import app.aot.AotCompileConfig

class HttpConfigProvider {
  fun getHttpConfig(): AotCompileConfig {
    return AotCompileConfig(false, 60 * 1000, 30 * 1000)
  }
}

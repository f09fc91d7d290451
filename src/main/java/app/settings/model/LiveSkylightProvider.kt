/*
 * Returns the skylight config with both switches off, the same as LiveSkylightConfig's no-arg
 * constructor.
 */
package app.settings.model

class LiveSkylightProvider {
  fun getLiveSkylightConfig(): LiveSkylightConfig {
    return LiveSkylightConfig(false, false)
  }
}

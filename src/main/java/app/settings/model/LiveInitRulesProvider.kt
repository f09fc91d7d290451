/*
 * Returns a new, unmodified LiveInitRulesConfig on each call.
 */
package app.settings.model

import com.bytedance.android.live.base.init.LiveInitRulesConfig

class LiveInitRulesProvider {
  fun getLiveInitRules(): LiveInitRulesConfig {
    return LiveInitRulesConfig()
  }
}

/*
 * Empty subscribe result whose asMap form is always a new, empty map.
 */
package jsbridge.event

import app.bridge.base.BaseConfig

class SubscribeResult : BaseConfig() {
    companion object {
        fun asMap(data: SubscribeResult): Map<String, Any>? {
            return LinkedHashMap()
        }
    }
}

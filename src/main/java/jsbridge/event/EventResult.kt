/*
 * Empty event result type whose asMap form is always a new, empty map.
 */
package jsbridge.event

import app.bridge.base.BaseConfig

class EventResult : BaseConfig() {
    companion object {
        fun asMap(data: EventResult): Map<String, Any>? {
            return LinkedHashMap()
        }
    }
}

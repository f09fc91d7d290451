/*
 * Empty unsubscribe result; asMap ignores its argument and returns a new, empty map.
 */
package jsbridge.event

import app.bridge.base.BaseConfig

class UnsubscribeResult : BaseConfig() {
    companion object {
        fun asMap(data: UnsubscribeResult): Map<String, Any>? {
            return LinkedHashMap()
        }
    }
}

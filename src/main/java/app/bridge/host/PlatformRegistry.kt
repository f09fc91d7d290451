/*
 * Holds a process-wide map from PlatformKind to PlatformHandler in the companion object.
 * getHandler returns null for any kind that has no entry.
 */
package app.bridge.host

import app.sdk.jsbridge.core.PlatformKind
import app.bridge.service.PlatformHandler
import java.util.LinkedHashMap

class PlatformRegistry {
    companion object Registry {
        private val platformHandlers: MutableMap<PlatformKind, PlatformHandler> = LinkedHashMap()

        fun getHandler(platform: PlatformKind): PlatformHandler? {
            return platformHandlers[platform]
        }
    }
}

/*
 * Holds two shared string-keyed maps; only resourceMap is a ConcurrentHashMap.
 */
package app.lynx.bridge2

import g.r.f.f as ResourceHandle
import java.util.concurrent.ConcurrentHashMap

object ResourceRegistry {
    val versionMap: MutableMap<String, Int> = mutableMapOf()
    val resourceMap: MutableMap<String, ResourceHandle> = ConcurrentHashMap(3)
}

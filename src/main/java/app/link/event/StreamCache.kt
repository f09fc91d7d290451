/*
 * Looks up an ActionListener by integer type in a concurrent map; findState returns null for any
 * type that has no entry.
 */
package app.link.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.ConcurrentHashMap

class StreamCache {
    /**
     * Concurrent map, so lookups from several threads need no extra locking; no method in this
     * class adds entries.
     */
    private val states = ConcurrentHashMap<Int, ActionListener>()

    /**
     * A result from PatchProxy may itself be null and is returned as is.
     */
    fun findState(type :Int):ActionListener?{
        if (changeQuickRedirect != null){
            val result = PatchProxy.proxy(arrayOf(type),this,changeQuickRedirect,false,20490)
            if (result.isSupported) {
                return  result.result as ActionListener?
            }
        }
        return states[type]
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

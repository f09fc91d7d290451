/*
 * Looks up ViewInfo by LynxView with weak keys, so it never keeps a view alive.
 */
package app.lynx.monitor.view

import com.lynx.tasm.LynxView
import java.util.WeakHashMap

class ViewRegistry {
    private val views: MutableMap<LynxView, ViewInfo> = WeakHashMap()
    fun getInfo(view: LynxView): ViewInfo? = views[view]
}

package app.monitor.lynx.data.registry

import app.monitor.common.NativeCommon
import com.lynx.tasm.LynxView
import java.util.WeakHashMap

/**
 * The native common data known for each Lynx view, kept beside the view registry.
 */
class NativeRegistry {
    /**
     * Weak keys let a discarded LynxView and its info be collected without removal.
     */
    private val infos: MutableMap<LynxView, NativeCommon> = WeakHashMap()
    fun getInfo(view: LynxView): NativeCommon? = infos[view]
}

/*
 * Records each non-silent page's latest lifecycle value in a weak map and reports it with the
 * page's args under the page name.
 */
package g.a.a.n.a.report

import com.bytedance.android.logsdk.format.Spm
import g.a.a.n.a.lifecycle.LifecycleInfo
import g.a.a.n.util.report
import java.util.WeakHashMap

/**
 * 页面生命周期上报
 */
object LifecycleReporter {

    enum class Lifecycle(val value: Int) {
        CREATE(1),
        APPEAR(10),
        DISAPPEAR(20),
        DESTROY(30);

    }

    /**
     * Weak keys let collected pages drop out; 30, the largest value, fits in Byte.
     */
    private val lifecycleStates = WeakHashMap<LifecycleInfo, Byte>()

    /** The pages whose lifecycle is tracked. */
    fun getLifecycleStates(): Set<LifecycleInfo> = lifecycleStates.keys


    /**
     * 生命周期上报
     */
    fun reportLifecycle(page: LifecycleInfo?, event: Lifecycle) {
        if (page == null) return
        if (page.isSilent()) return
        // Runs before the name checks, so unnamed pages are still tracked.
        if (event == Lifecycle.DESTROY) lifecycleStates.remove(page) else lifecycleStates[page] = event.value.toByte()
        val pageId: String = page.getPageName() ?: return
        if ("" == pageId) return
        val args = HashMap<String, Any?>()
        page.getArgs()?.let { args.putAll(it) }
        // Overrides any "lifecycle" key from the page's args.
        args["lifecycle"] = event.value
        Spm.obtain(pageId, 1000).args(args as MutableMap<String, Any>).report("lifecycle")
    }


}

/*
 * Builds red-dot delegates and wires them into the parent-child and group relations that the
 * strategies read. createDot comes first; addChild then feeds ChildStrategy, and joinDotSet feeds
 * PanelLimitStrategy.
 */
package app.reddot

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.TreeSet

object RedDotManager {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun createDot(dot: DotInfo, condition: (() -> Boolean)?): RedDotDelegate {
        val result = PatchProxy.proxy(arrayOf<Any?>(dot, condition), null, changeQuickRedirect, true, 84197)
        if (result.isSupported) {
            return result.result as RedDotDelegate
        }
        return RedDotDelegate(dot)
            .apply {
                this.condition = condition
            }
    }

    // 添加子red dot
    fun addChild(redDotDelegate: RedDotDelegate, childDot: RedDotDelegate) {
        if (PatchProxy.proxy(arrayOf<Any?>(redDotDelegate, childDot), this, changeQuickRedirect, false, 84194)
                .isSupported
        ) {
            return
        }
        // The child set is created on first use. Children sort by DotInfo order, and a child equal
        // to one already present is not added again.
        if (redDotDelegate.childDots == null) {
            redDotDelegate.childDots = TreeSet()
        }
        redDotDelegate.childDots?.add(childDot)
    }

    fun joinDotSet(redDotDelegate: RedDotDelegate, dotSet: TreeSet<RedDotDelegate>) {
        if (PatchProxy.proxy(arrayOf<Any?>(redDotDelegate, dotSet), this, changeQuickRedirect, false, 84192)
                .isSupported
        ) {
            return
        }
        // Adding the dot and storing the back-reference go together: PanelLimitStrategy walks this
        // shared set from the front to find how many dots ranked before this one are showing.
        dotSet.add(redDotDelegate)
        redDotDelegate.dotSet = dotSet
    }

}

package app.accessibility.widget

import com.meituan.robust.ChangeQuickRedirect
import java.util.Stack

/**
 * Process-wide singleton. The stack and set are plain non-synchronized collections, so callers
 * must coordinate access themselves.
 */
class PathTracker private constructor() {

    val stack: Stack<String> = Stack()
    val visitedKeys: HashSet<String> = HashSet()

    /** True when url is the newest path on the stack (the web page open on top). */
    fun isTopUrl(url: String): Boolean = !stack.isEmpty() && stack.peek() == url

    /** Forgets a visited key; a null or unknown key changes nothing. */
    fun removeVisitedPoint(key: String?) {
        if (key != null) {
            visitedKeys.remove(key)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        val instance: PathTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PathTracker()
        }
    }
}

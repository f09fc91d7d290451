/*
 * Abstract base for IndexListener that adds no behaviour, so subclasses must still implement
 * onIndexChanged.
 */
package app.resource.core

import com.meituan.robust.ChangeQuickRedirect

abstract class AbstractIndexListener : IndexListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Keeps binders by type key in insertion order for the ViewModel's lifetime; the first binder put
 * for a key stays, and nothing is added once cleared is set.
 */
package app.torlarex.widget

import androidx.lifecycle.ViewModel

/**
 * 管理各业务的[ItemAdapter] / [BaseItem.ItemFactory]等
 */
class BinderStore : ViewModel() {
    var cleared: Boolean = false
    val binders = LinkedHashMap<Any?, Any?>()

    fun putBinder(widgetType: Any?, binder: Any?) {
        if (cleared) return
        if (binders.containsKey(widgetType)) return
        binders[widgetType] = binder
    }

    override fun onCleared() {
        cleared = true
        binders.clear()
    }
}

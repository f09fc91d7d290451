/*
 * Gives access to the filter view, the panel listener, the callback and statistics, and lets
 * callers toggle filtering, show a filter and report events.
 */
package commerce.filter.callback

import app.effect.callback.FilterStatistics
import java.util.HashMap

interface FilterContext {
    fun getFilterView(): FilterView
    fun getFilterPanelState(): DrawerEventListener
    fun getFilterCallback(): FilterCallback
    fun getFilterStatistics(): FilterStatistics
    fun setFilterEnabled(enabled: Boolean)
    fun showFilter(filterId: String)
    fun reportFilterEvent(eventName: String, params: HashMap<String, String>)
}

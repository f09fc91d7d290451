/*
 * Declares a filter store that keeps stickers in a map with two levels of string keys, and tells
 * listeners when filters change or are applied. Callers can apply, remove, enable or disable
 * filters, query lists, indices and intensities, and clear or release state.
 */
package commerce.filter.callback

import app.live.recharge2.Sticker
import com.ss.android.ugc.effectmanager.effect.model.Effect

interface EffectFilterRepository {
    interface FilterListener {
        fun onFilterChanged(isAdd: Boolean, filterId: String, sticker: Sticker)
        fun onFilterAdded(filterId: String, sticker: Sticker)
    }
    
    interface FilterApplyListener {
        fun onFilterApplied(filterId: String, sticker: Sticker, categoryKey: String, intensity: Float)
    }

    /**
     * List elements may be null, but the predicate takes a non-null Effect; the out projection
     * lets an implementation read the list but not insert into it.
     */
    fun filterEffects(categoryKey: String, effects: MutableList<out Effect?>, filter: Function1<Effect, Boolean>)
    
    fun getFilterMap(): Map<String, MutableMap<String, Sticker>>
    fun getFiltersByCategory(category: String): List<Sticker>?
    fun getFilterIntensity(filterId: String, categoryKey: String): Float?
    
    fun addListener(l: FilterListener)
    fun removeListener(l: FilterListener)
    
    fun release()
    fun clearFilters()
    fun setLoading(shouldLoad: Boolean)
    fun getFilterIndex(categoryKey: String): Int
    
    fun applyFilter(filterId: String, sticker: Sticker, categoryKey: String, intensity: Float)
    fun removeFilter(filterId: String)
    fun disableFilter(filterId: String, sticker: Sticker)
    fun enableFilter(filterId: String, sticker: Sticker)
}

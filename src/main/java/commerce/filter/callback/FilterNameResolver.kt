/*
 * Maps a filter model to a name string.
 */
package commerce.filter.callback

import com.bytedance.android.live.effect.model.FilterModel

interface FilterNameResolver {
    fun resolveName(filterModel: FilterModel): String
}

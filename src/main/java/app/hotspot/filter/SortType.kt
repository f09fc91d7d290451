/*
 * Enumerates the sort orders with Int codes 0 to 2; codes 1 and 2 are the ones
 * HotSpotFilterViewModel tests for digg and publish-time selection.
 */
package app.hotspot.filter

import android.annotation.SuppressLint
import com.meituan.robust.ChangeQuickRedirect

@SuppressLint("CI_ByteDanceKotlinRules_Enum_Fields_All_Uppercase")
enum class SortType(val value: Int) {
    SORT_GENERAL(0), SORT_DIGG(1), SORT_PUBLISH_TIME(2);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

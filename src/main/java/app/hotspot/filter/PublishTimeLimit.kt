/*
 * Enumerates the publish-time limits, each carrying a fixed Int in value.
 */
package app.hotspot.filter

import android.annotation.SuppressLint
import com.meituan.robust.ChangeQuickRedirect

@SuppressLint("CI_ByteDanceKotlinRules_Enum_Fields_All_Uppercase")
enum class PublishTimeLimit(val value: Int) {
    /**
     * Read value, not ordinal: LIMIT_SEVEN has ordinal 2 but value 7.
     */
    LIMIT_NO(0), LIMIT_ONE(1), LIMIT_SEVEN(7), LIMIT_HALF_YEAR(183);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

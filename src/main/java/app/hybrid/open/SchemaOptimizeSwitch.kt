/*
 * Reports whether the schema performance optimisation is on, reading the schemaOptimizeEnabled
 * setting through LiveUtils unless PatchProxy supplies the answer.
 */
package app.hybrid.open

import annie.settings.AnnieConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

object SchemaOptimizeSwitch {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun isSchemaPerformanceOptimized(): Boolean {
            val result = PatchProxy.proxy(emptyArray<Any>(), null, changeQuickRedirect, true, 1546)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // The setting value is cast to Boolean, so a non-Boolean value throws
            // ClassCastException.
            return LiveUtils.getSettingValue(
                AnnieConfigSettingKeys.schemaOptimizeEnabled,
                "AnnieConfigSettingKeys.E\u2026TIMIZE_SCHEMA_PERFORMANCE",
                "AnnieConfigSettingKeys.E\u2026_SCHEMA_PERFORMANCE.value"
            ) as Boolean
        }
}

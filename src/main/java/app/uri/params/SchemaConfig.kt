/*
 * Exposes two boolean feature switches as static getters, each reading its settings key's value
 * again on every call.
 */
package app.uri.params

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

object SchemaConfig {

    @JvmStatic
    fun isOptimizeSchemaPerformance(): Boolean {
        return LiveConfigSettingKeys.ENABLE_OPTIMIZE_SCHEMA_PERFORMANCE.value
    }

    @JvmStatic
    fun isSchemaStockManagement(): Boolean {
        return LiveConfigSettingKeys.ENABLE_SCHEMA_STOCK_MANAGEMENT.value
    }

}

/*
 * Reports a cold_boot_feed_list_refresh event whose parameters are refresh_type, set to the given
 * type's def string, and has_read_local_cache.
 */
package app.evravio

import app.account.login.core.ParamsBuilder
import app.account.login.core.reportEvent

fun refreshEvraVio(refreshType: RefreshType) {
    class RefreshParamsBuilder: (ParamsBuilder) -> Map<String,String> {
        override fun invoke(params: ParamsBuilder): Map<String, String> {
            // The flag is "1" only for READ_LOCAL_CACHE and "0" for every other type.
            params.putString("has_read_local_cache", if (refreshType == RefreshType.READ_LOCAL_CACHE) "1" else "0")
            return params.putString("refresh_type", refreshType.def)
        }
    }
    reportEvent("cold_boot_feed_list_refresh", RefreshParamsBuilder())
}

/*
 * Sends monitoring events about effect view resources: each report builds an extra map and passes
 * it to MonitorReporter, under event names that the two append helpers decorate through
 * LiveSlardarConstants. Download and version failures are sent twice, once under the all-suffixed
 * name and once under the error-suffixed name, both with status 1. A version success is sent once,
 * with status 0, under the all-suffixed name only. Each method first offers the call to PatchProxy
 * and returns early when the proxy reports it as supported.
 */
package app.gift.effect.befview

import app.monitor.LiveSlardarConstants
import app.monitor.MonitorReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object BefViewResourceReporter {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun appendAllSuffix(name: String): String {
        if (changeQuickRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf<Any>(name), null, changeQuickRedirect, true, 65926)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        return LiveSlardarConstants.suffixAll(name)
    }

    fun appendErrorSuffix(name: String): String {
        if (changeQuickRedirect != null) {
            val patchProxyResult =
                PatchProxy.proxy(arrayOf<Any>(name), null, changeQuickRedirect, true, 65923)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        return LiveSlardarConstants.suffixError(name)
    }

    // === BEFview ===

    fun reportDownloadStatus(
        assetId: Long?,
        downloadAssetsFrom: Long?,
        errorCode: Int?,
        errorMsg: String?
    ) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        assetId,
                        downloadAssetsFrom,
                        errorCode,
                        errorMsg
                    ), null, changeQuickRedirect, true, 65924
                ).isSupported
            ) {
                return
            }
        }
        // Null inputs are replaced by 0L, 0 or an empty string, so the map never holds nulls; e.g.
        // a null errorCode is sent as 0.
        val extra = HashMap<String, Any>().apply {
            put("asset_id", assetId ?: 0L)
            put("download_assets_from", downloadAssetsFrom ?: 0L)
            put("error_code", errorCode ?: 0)
            put("error_msg", errorMsg ?: "")
        }
        // The same map instance is passed to both reports.
        MonitorReporter.report(appendAllSuffix("garvinia_download_befview_resource_status"), 1, extra)
        MonitorReporter.report(
            appendErrorSuffix("garvinia_download_befview_resource_status"),
            1,
            extra
        )
    }

    @JvmStatic
    fun reportSdkVersionError(e: Throwable) {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(arrayOf<Any>(e), null, changeQuickRedirect, true, 65928)
                    .isSupported
            ) {
                return
            }
        }
        val extra = HashMap<String, Any>().apply {
            // A throwable with no message is reported with an empty error_msg.
            put("error_msg", e.message ?: "")
        }
        MonitorReporter.report(appendAllSuffix("garvinia_get_effect_sdk_version_status"), 1, extra)
        MonitorReporter.report(appendErrorSuffix("garvinia_get_effect_sdk_version_status"), 1, extra)
    }

    @JvmStatic
    fun reportSdkVersionStatus() {
        if (changeQuickRedirect != null) {
            if (PatchProxy.proxy(arrayOf<Any>(), null, changeQuickRedirect, true, 65925).isSupported) {
                return
            }
        }
        // A fresh empty map is passed, so no extra fields go with the success status.
        MonitorReporter.report(
            appendAllSuffix("garvinia_get_effect_sdk_version_status"),
            0,
            HashMap<String, Any>()
        )
    }
}

/*
 * Loads the report reasons from the server and picks the page title from the report scene.
 * getReasons waits on the getReportOption call through get().
 */
package app.carplay.report

import app.carplay.report.model.ReasonItem
import app.loading.ApiException
import app.live.entry.IotReportParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.enter.CalraVexHelper

internal class ServerReasonSource(private val data       : IotReportParams?) : ReasonDataSource {

    override val title: String
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 130399)
            if(result.isSupported) return result.result as String

            // Link type 1 gets one title and any other value gets the other.
            return when(CalraVexHelper.audienceLinkType(data?.reportScene)) {
                1 -> "\u7528\u6237\u4e3e\u62a5"
                else -> "\u4e3b\u64ad\u4e3e\u62a5"
            }
        }


    override fun getReasons(): MutableList<ReasonItem> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 130400)
        if(result.isSupported) {
            return result.result as MutableList<ReasonItem>
        }
       // Missing room IDs are sent as -1.
       val response =  ReportApis.api.getReportOption(data?.roomID ?: -1L, data?.curRoomID ?: -1L) .get()

        // A null or empty list throws ApiException with the response status code instead of
        // returning an empty list.
        if(response.data?.data.isNullOrEmpty()) {
            throw ApiException(response.status_code)
        }

        val list = mutableListOf<ReasonItem>()
        // Null entries are dropped, and a null reasonStr becomes an empty string. Example: three
        // entries with the middle one null give a two-item list.
        response.data?.data?.forEach { reason -> if (reason != null) list.add(ReasonItem(reason.reasonStr ?: "", reason.reason)) }

        return list
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

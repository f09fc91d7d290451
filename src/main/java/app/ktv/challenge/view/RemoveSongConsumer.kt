/*
 * Reports a failed remove-song request: as an RxJava Consumer, it takes the API response, reads
 * its log id and status code, and passes them with the song id to two KtvApiReporter calls.
 */
package app.ktv.challenge.view

import app.ktv.config.KtvApiReporter
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class RemoveSongConsumer<T>(owner: KtvSingController, @JvmField val songId: Long) : Consumer<Any?> {
    override fun accept(t: Any?) {
        // The cast throws if t is null or not an ApiResponse.
        val response: ApiResponse2<*> = t as ApiResponse3<*>
        // When the PatchProxy hook reports the call as supported, the method returns before
        // anything is reported.
        if (PatchProxy.`proxy`(arrayOf(response), this, changeQuickRedirect, false, 79316).`isSupported`) {
            return
        }
        val logId = response.logId
        val code = response.statusCode
        KtvApiReporter.reportApiFailure("remove_song", logId, code, songId)
        KtvApiReporter.reportApiCall(false, "multi_ktv_remove_song", songId, true, code, logId = logId)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

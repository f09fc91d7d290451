/*
 * Turns a successful songs API response into a list of AccompanimentSong items for the preview
 * flow. Before mapping, it logs the success and reports a successful status. Both are tagged with
 * the response logId and the requestId given at construction. Each song in the response data is
 * wrapped with fromRequestType cold_start and source KTV, keeping input order and length.
 */
package app.atmosphere.consumers

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.ktv.model.SongsResponse
import app.ktv.config.KtvApiLogger
import app.ktv.config.KtvStatsReporter
import app.live.message.AccompanimentSong
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

import io.reactivex.functions.Function

/**
 * 试唱曲转换器
 * 将 API 响应转换为试唱曲列表
 */
class PreviewSongMapper(private val requestId: Long) : Function<ApiResponse3<SongsResponse>, List<AccompanimentSong?>?> {

    override fun apply(response: ApiResponse3<SongsResponse>): List<AccompanimentSong?>? {
        // When the shared redirect handles the call, its result is cast to MutableList and
        // returned with no logging, reporting or mapping.
        return if (changeQuickRedirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(response),
                this,
                changeQuickRedirect,
                false,
                77719
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(response),
                this,
                changeQuickRedirect,
                false,
                77719
            ) as MutableList<AccompanimentSong?>
        } else {
            KtvApiLogger.logApiSuccess(
                "fetch_preview_songs",
                response.logId,
                0,
                requestId
            )
            KtvStatsReporter.instance
                .reportApiStatus(false, "fetch_preview_songs", requestId, true, 0, logId = response.logId)

            // 构建试唱曲列表
            val previewResponse = response.data as SongsResponse
            val songs = previewResponse.songs
            // map gives one item per input song, so three songs give three items and an empty
            // songs list gives an empty list.
            songs.map {
                AccompanimentSong(
                    it,
                    fromRequestType = "cold_start",
                    source = AccompanimentSong.SourceType.KTV
                )
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * When the vertical-video option is on, removes bitrate entries wider than the entry whose width
 * is closest to the on-screen view width, then logs the entry counts before and after. The view
 * size comes from VideoResizer.resolveVideoSizes given the video's and the system screen's
 * dimensions, read as width at index 0 and height at index 1. A null list, missing video, unusable
 * view size or no nearest entry returns the input list unchanged.
 */
package app.player.bitrate.filter

import ad.player.VideoResizer
import player.bitrate.select.VideoContext2
import app.player.bitrate.config.BitrateSettings
import app.player.flow.PageName
import app.player.flow.PlayerController2
import app.statusbar.ScreenMetrics
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.player.bitrate.api.Bitrate
import app.event.EventLogger
import org.json.JSONObject

internal class WidthBitrateFilter(filter: BitrateFilter? = null) : BitrateFilterChain(filter) {

    companion object {
        private const val TAG = "VideoWidthBitrateHook"
    }

    override fun applyFilter(context: VideoContext2, list: List<Bitrate>?): List<Bitrate>? {
        if (BitrateSettings.verticalOptEnabled.value) {
            if (list == null) return list
            val video = context.video ?: return list

            //宽，高
            val viewWidthAndHeight: List<Int>? = VideoResizer
                .resolveVideoSizes(
                    video.getWidth(),
                    video.getHeight(),
                    ScreenMetrics.getSystemScreenWidth(),
                    ScreenMetrics.getSystemScreenHeight()
                )
            // Both dimensions must be positive; the height is only used in the report.
            if (viewWidthAndHeight.isNullOrEmpty() || viewWidthAndHeight[0] <= 0 || viewWidthAndHeight[1] <= 0) return list

            val viewWidth = viewWidthAndHeight[0]
            // 宽度最接近 viewWidth 的档位
            val nearestBitrate = findBitrateWithNearestWidth(list, viewWidth) ?: return list

            // Keeps entries no wider than the nearest entry, e.g. widths 540, 720, 1080 with view
            // width 700 pick 720 and keep 540 and 720; entries without a play address are dropped.
            val filteredList = mutableListOf<Bitrate>()
            for (bitrate in list) {
                val playAddr = bitrate.getPlayAddr()
                if (playAddr != null && playAddr.width <= (nearestBitrate.getPlayAddr()?.width
                        ?: 0)
                ) {
                    filteredList.add(bitrate)
                }
            }
            // Logged on every filtered pass, even when no entry was removed.
            reportEffectiveBitrate(list, filteredList, viewWidthAndHeight)
            return filteredList
        }
        return list
    }

    private fun reportEffectiveBitrate(
        list: List<Bitrate>?,
        filteredList: List<Bitrate>?,
        w_h: List<Int>
    ) {
        // Any throwable, including from the non-null assertions, is logged and swallowed, so
        // reporting cannot change the filter's result.
        try {
            var extra = JSONObject()
            extra.put("player_type", PlayerController2.playerTypeName)
            extra.put("page", PageName.current)

            extra.put("is_effective", filteredList!!.size < list!!.size)

            //播放页尺寸,宽和高
            extra.put("video_view_w_h", "${w_h[0]}-${w_h[1]}")

            var l = JSONObject()
            l.put("biterates_size_before", list.size)
            l.put("biterates_size_after", filteredList.size)

            EventLogger.logEvent("video_remove_over_width_bitrate", extra, l, null)

        } catch (throwable: Throwable) {
            Logger.e(TAG, "error on report", throwable)
        }
    }

    /**
     * 查找best fit和viewWidth差最小的档位
     *
     * @param list      所有档位
     * @param viewWidth 播放视图的宽度
     */
    private fun findBitrateWithNearestWidth(list: List<Bitrate>, viewWidth: Int): Bitrate? {
        var nearestMatchBitrate: Bitrate? = null
        for (currentBitrate in list) {
            // The first entry becomes the starting candidate even without a play address, in which
            // case its width counts as 0.
            if (nearestMatchBitrate == null) {
                nearestMatchBitrate = currentBitrate
                continue
            }
            if (currentBitrate.getPlayAddr() == null) {
                continue
            }
            //当前档位宽度和视图宽度差值
            val optimalWidthDiff =
                Math.abs(currentBitrate.getPlayAddr()!!.width - viewWidth) < Math.abs(
                    (nearestMatchBitrate.getPlayAddr()?.width ?: 0) - viewWidth
                )

            // Strict comparison keeps the earlier entry on ties, e.g. widths 600 then 800 against
            // 700 keep 600.
            if (optimalWidthDiff) {
                nearestMatchBitrate = currentBitrate
            }
        }
        return nearestMatchBitrate
    }
}

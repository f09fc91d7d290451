/*
 * Chooses one bitrate from a video's candidates. select rejects null or empty input and runs the
 * subclass's filter chain. pick then sorts the survivors ascending and applies the algorithm from
 * the settings. The chosen entry's codec, bitrate and gear name are written onto its play address,
 * and the choice is reported. An empty filtered list or an undefined algorithm yields null.
 */
package app.player.bitrate.filter

import app.feed.ready.PlayAddr
import player.bitrate.select.VideoContext2
import app.player.bitrate.config.BitrateSettings
import app.player.speed.SpeedCalculator
import app.video.stats.PlayerStateHolder
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.player.bitrate.api.Bitrate
import com.ss.android.ugc.aweme.player.bitrate.api.IBitrateSelectResult

internal sealed class BitrateStrategy {

    /**
     * 根据 [context] 对 [bitrateList] 进行过滤、排序和选档。
     */
    fun select(context: VideoContext2, bitrateList: List<Bitrate>?): IBitrateSelectResult? {
        if (bitrateList.isNullOrEmpty()) {
            Logger.d("VideoPlayFlow-Bitrate", "skip select, because bitrateList is null or empty")
            return null
        }

        // The chain may return null or an empty list, and pick handles both.
        val filtered = getBitrateFilterChain().filter(context, bitrateList)

        return pick(filtered)
    }

    private fun pick(bitrateList: List<Bitrate>?): IBitrateSelectResult? {
        if (bitrateList.isNullOrEmpty()) {
            Logger.d("VideoPlayFlow-Bitrate", "no support bitrate, return null")
            return null
        }
        // Sorting first lets the lowest and highest choices be the first and last elements.
        val sorted = onSortSelectBitrateList(bitrateList)
        // The algorithm is read on every pick. UNDEFINED and any other unmatched value give null.
        val selected = when (BitrateSettings.getSelectedAlgorithm()) {
            BitrateAlgorithm.LOWEST -> onSelectLowestBitrate(sorted)
            BitrateAlgorithm.DYNAMIC -> onSelectDynamic(sorted)
            BitrateAlgorithm.HIGHEST -> onSelectHighestBitrate(sorted)
            else -> null
        }
        selected?.also { pick ->
            bindPickInfo(pick.get().playAddr, pick.get())
            recordSelectResult(pick.get())
        }

        Logger.d("VideoPlayFlow-Bitrate", "select bitrate $selected run on ${Thread.currentThread()}")
        return selected
    }

    private fun onSortSelectBitrateList(selectedBitrateList: List<Bitrate>): List<Bitrate> {
        return selectedBitrateList.sortedWith(BitrateComparator)
    }

    private fun onSelectHighestBitrate(sortedBitrateList: List<Bitrate>): IBitrateSelectResult? {
        return sortedBitrateList.last()
    }

    private fun onSelectLowestBitrate(sortedBitrateList: List<Bitrate>): IBitrateSelectResult? {
        return sortedBitrateList.first()
    }

    private fun onSelectDynamic(sortedBitrateList: List<Bitrate>): IBitrateSelectResult? {
        val speed = SpeedCalculator.getBitrateEstimate()
        // An estimate of -1 is treated as unknown and falls back to the lowest entry.
        if (speed == -1) {
            return sortedBitrateList.first()
        }
        // With sorted bitrates 500, 1000 and 2000, a speed of 2500 picks 2000 and a speed of 400
        // picks 500. A speed of 1200 picks 1000, the highest entry not above the speed.
        return if (sortedBitrateList.last().bitrate <= speed) {
            sortedBitrateList.last()
        } else if (sortedBitrateList.first().bitrate > speed) {
            sortedBitrateList.first()
        } else {
            sortedBitrateList.last { it.bitrate <= speed }
        }
    }

    /**
     * A null address is skipped. Otherwise it carries the chosen codec flag, bitrate and gear
     * name.
     */
    private fun bindPickInfo(pick: PlayAddr?, selected: Bitrate) {
        pick?.run {
            h265 = selected.isH265()
            bitrate = selected.bitrate
            gearName = selected.gearName
        }
    }

    /**
     * 埋点记录选档信息
     */
    private fun recordSelectResult(selected: Bitrate) {
        PlayerStateHolder.reportSelectResult(selected.bitrate, selected.gearName, BitrateSettings.getSelectedAlgorithm())
    }

    /**
     * 码率过滤项
     */
    protected abstract fun getBitrateFilterChain(): BitrateFilter
}

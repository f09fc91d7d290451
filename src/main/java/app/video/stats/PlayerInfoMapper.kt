/*
 * Function object that fills a ParamsBuilder with the current player setup and returns the
 * resulting map: player type, gear, bitrate algorithm, bitrate and page. Gear, algorithm and
 * bitrate are fixed at construction, while player type and page are read from shared state each
 * time it is invoked.
 */
package app.video.stats

import app.account.login.core.ParamsBuilder
import app.player.bitrate.filter.BitrateAlgorithm
import app.player.flow.PageName
import app.player.flow.PlayerController2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class PlayerInfoMapper constructor(
    private val gearName: String,
    private val bitrateAlgorithm: BitrateAlgorithm,
    private val bitrate: Int
) : (ParamsBuilder) -> Map<String, String> {
    override fun invoke(params: ParamsBuilder): Map<String, String> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(params),
            this,
            changeQuickRedirect,
            false,
            137894
        )
        if (result.isSupported) {
            return result.result as Map<String, String>
        }
        params.putString("player_type", PlayerController2.playerTypeName)
        params.putString("gear_name", gearName)
        params.putString("bitrate_algorithm", bitrateAlgorithm.toString())
        params.put("video_bitrate", bitrate)
        // The map returned by this final put is the result, so all five entries are present.
        return params.putString("page", PageName.page)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

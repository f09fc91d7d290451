/*
 * Builds the SEI JSON for a mixed stream of exactly two regions. The region whose interactId
 * matches this mixer's fills the whole frame as media type 1, and the other gets zero size as
 * media type 2. Both regions are marked to be written to SEI. The SeiBuilder gets each user's talk
 * level from streamIndexes, which callers fill with uid-to-index entries. config must be set
 * before mixStream can produce output.
 */
package app.renberex.screenlink

import android.text.TextUtils
import app.interact.audience.SeiBuilder
import live.base.robust.link.LinkCrossRoomDataHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.avframework.livestreamv2.core.Client
import com.ss.avframework.livestreamv2.core.interact.model.Config
import com.ss.avframework.livestreamv2.core.interact.model.Region
import java.util.concurrent.ConcurrentHashMap

class SeiStreamMixer(val interactId: String?) : Client.StreamMixer {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Volatile so a config set on one thread is seen by mixStream on another; mixStream reads it
     * once into a local.
     */
    @Volatile
    var config: Config? = null

    val seiCreator = SeiBuilder(object : SeiBuilder.TalkLevelProvider {

        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun getTalkLevel(userId: String?): Int {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(userId),this, changeQuickRedirect, false, 18626)
            if (result.isSupported) {
                return result.result as Int
            }
            // A null user id, or one not in streamIndexes, gives talk level 0.
            var talkLevel = 0
            if (userId != null && streamIndexes.containsKey(userId)) {
                val result = streamIndexes.get(userId)
                if (result != null) {
                    talkLevel = result
                }
            }

            return talkLevel
        }
    }, 1)

    /**
     * uid,index
     */
    val streamIndexes = ConcurrentHashMap<String, Int>()

    override fun mixStream(width: Int, height: Int, regions: List<Region>): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(width, height, regions),this, changeQuickRedirect, false, 18628)
        if (result.isSupported) {
            return result.result as String
        }
        // Returns an empty string when config is unset, when interactId is empty, or when there
        // are not exactly two regions (for example one or three).
        val currentConfig = config ?: return ""
        if (TextUtils.isEmpty(interactId) || regions.size != 2) return ""

        for (region in regions) {
            if (TextUtils.equals(interactId, region.interactId)) {
                // The matching region is set to position (0, 0) and size (1, 1), so it covers the
                // frame; the other is sized (0, 0), so it takes no area.
                region.mediaType(1).position(0.0, 0.0).size(1.0, 1.0).writeToSei(true)
            } else {
                region.mediaType(2).position(0.0, 0.0).size(0.0, 0.0).writeToSei(true)
            }
        }
        return seiCreator.buildSeiJsonStable(regions, currentConfig, LinkCrossRoomDataHolder.getInstance().channelId).toString()
    }
}

/*
 * Reacts to a room response by comparing the anchor's pushed stream level with the level stored in
 * AudienceResolution. On a drop, each shared quality stays enabled only if its level appears in
 * the room's new list. On a rise, the new list is merged with the shared qualities it lacks, which
 * are marked disabled, and the result replaces the shared list. Either path then refreshes the
 * current quality from the room's pull stream data. After that, the handler stores the new level
 * and reports a monitor event.
 */
package app.live.resolution

import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.logging.LogUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

/**
 * 游标：档位变化
 *   游标要注意，这儿在最后有记录 CurrentStreamLevel
 */
class StreamLevelHandler<T>(private val listener: AudienceResolution.Listener) : Consumer<T> {
    override fun accept(t: T) {
        val response = t as ApiResponse3<*>
        // Returns before reading the response when the listener has no callback, so the stored
        // level stays as it was.
        if (listener.callback == null) return

        val room = response.data as Room? ?: return
        val pushData = room.streamUrl.liveCoreSDKData?.pushData
        // A missing push level becomes -1, which takes the drop path whenever the stored level is
        // positive.
        val newStreamLevel = pushData?.pushStreamLevel?.toInt() ?: -1
        val currentStreamLevel = AudienceResolution.currentStreamLevel

        // A stored level of 0 sends every response to the no-change branch, so the level is never
        // updated away from 0 here. For example, stored 2 and new 3 takes the rise path and stores
        // 3.
        if (currentStreamLevel != 0 && newStreamLevel != currentStreamLevel) {
            if (newStreamLevel < currentStreamLevel) {
                handleAnchorDegreeStreamLevel(newStreamLevel, room)
            } else {
                handleAnchorUpStreamLevel(newStreamLevel, room)
            }
            AudienceResolution.currentStreamLevel = newStreamLevel
            AudienceResolution.reportDefinitionMonitor("audience_anchor_change")
        } else {
            LogUtils.debug("audience_resolution", "handleRoomResolutionUpdate -> don't need change stream level")
        }
    }

    private fun handleAnchorUpStreamLevel(newStreamLevel: Int, room: Room) {
        LogUtils.debug("audience_resolution", "handleAnchorUpStreamLevel -> newStreamLevel : $newStreamLevel")
        val liveCoreSDKData = room.streamUrl.liveCoreSDKData
        val streamData = liveCoreSDKData.pullData?.streamData

        if (streamData == null) {
            LogUtils.debug("audience_resolution", "handleAnchorUpStreamLevel : null params")
            return
        }

        val tempQualityList = ArrayList<LiveCoreSDKData.Quality>()
        val newQualities = room.streamUrl.qualityList
        tempQualityList.addAll(newQualities)
        //补全新列表中缺少的档位，并置为不可用
        for (defaultQuality in AudienceResolution.qualityList) {
            // Matching is by name. Shared entries missing from the new list are disabled in place,
            // so those same objects also change inside AudienceResolution.qualityList before it is
            // replaced.
            val hasNew = newQualities.any { it.name == defaultQuality.name }
            if (!hasNew) {
                defaultQuality.enable = false
                tempQualityList.add(defaultQuality)
            }
        }
        AudienceResolution.instance.setQualityList(tempQualityList)
        AudienceResolution.instance.updateCurrentQuality(liveCoreSDKData, streamData)
    }

    private fun handleAnchorDegreeStreamLevel(newStreamLevel: Int, room: Room) {
        LogUtils.debug("audience_resolution", "handleAnchorDegreeStreamLevel -> newStreamLevel : $newStreamLevel")
        if (AudienceResolution.currentQuality == null) {
            return
        }
        val liveCoreSDKData = room.streamUrl.liveCoreSDKData ?: return
        val streamData = liveCoreSDKData.pullData?.streamData ?: return
        //newQualityList里面没有的档位置为不可用
        val newQualityList = room.streamUrl.qualityList
        // Matching here is by level rather than by name. The shared list is not replaced; each
        // entry only has its enable flag set or cleared.
        val qualityLevels = newQualityList.map { it.level }
        for (defaultQuality in AudienceResolution.qualityList) {
            defaultQuality.enable = qualityLevels.contains(defaultQuality.level)
        }

        AudienceResolution.instance.updateCurrentQuality(liveCoreSDKData, streamData)
    }
}

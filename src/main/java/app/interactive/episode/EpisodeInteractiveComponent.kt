/*
 * Episode-specific interactive component that keeps its enable flag and current banner state in
 * the InteractiveData attached to the DataCenter, so every read and write goes through that shared
 * store. Replacing the banner state releases the previous hybrid component, and tracking
 * parameters are built from vs-prefixed tracker fields plus episode and room details.
 */
package app.interactive.episode

import android.content.Context
import app.interactive.InteractiveComponent
import app.interactive.InteractiveData
import app.interactive.LiveInteractivePresenter
import app.live.room.BannerHybridHolder
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.vs.model.VsEnterLog
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

class EpisodeInteractiveComponent(
    isPortrait: Boolean,
    dataCenter: DataCenter?,
    context: Context?,
    callback: InteractiveComponent.HostCallback
) : InteractiveComponent(isPortrait, dataCenter, context, callback) {

    override val tagPrefix: String get() {
        return "episode_"
    }

    override val enabled: Boolean get() {
        // Resolves to false when there is no DataCenter or the flag has no value.
        return dataCenter?.let { InteractiveData.Factory.fromDataCenter(it) }?.getEnableInteractive()?.value ?: false
    }

    override fun createBannerState(): LiveInteractivePresenter {
        return InteractivePlaybackPresenter()
    }

    override fun getCurrentBannerState(): BannerHybridHolder? {
        return dataCenter?.let { InteractiveData.Factory.fromDataCenter(it) }?.getEpisodeInteractiveInfo()?.value
    }

    override fun setCurrentBannerState(interactiveInfo: BannerHybridHolder) {
        val state = dataCenter?.let { InteractiveData.Factory.fromDataCenter(it) }?.getEpisodeInteractiveInfo()
        val oldState = state?.value
        // Identity comparison: re-setting the same hybrid component does not release it, while a
        // different instance frees the old one before it is replaced.
        if (oldState != null && oldState.hybridComponent !== interactiveInfo.hybridComponent) {
            oldState.hybridComponent.release()
        }
        // With no DataCenter, nothing is stored and nothing is released.
        state?.value = interactiveInfo
    }

    override fun getExtraParams(): Map<String, String> {
        val roomViewModel = LiveRoomViewModel.getOrCreate(dataCenter)
        if (roomViewModel != null) {
            // Stage two is checked first, so a room flagged as both stages reports 2, and a room
            // flagged as neither reports 0.
            val roomType = if (roomViewModel.isEpisodeStageTwo) 2 else if (roomViewModel.isEpisodeStageOne) 1 else 0
            return getVsParams(dataCenter).apply {
                val room = roomViewModel.currentRoom.value
                // in case of episode interactive, add room_type, episode_id and screen params
                putAll(
                    mapOf(
                        "room_type" to roomType.toString(),
                        "episode_id" to (room.episodeExtra?.id?.toString() ?: "0"),
                        "vs_is_merge" to "1",
                        "vs_screen_type" to if (horizontal) "portrait" else "landscape"
                    )
                )
            }
        }

        // Reached only when no room view model can be obtained.
        return emptyMap()
    }

    // 只保留以 vs 开头的通用埋点参数
    private fun getVsParams(dataCenter: DataCenter?): MutableMap<String, String> {
        // With a null DataCenter this empty map is returned, so the caller still adds its episode
        // keys.
        val params = HashMap<String, String>()
        if (dataCenter == null) {
            return params
        }
        val tracker = EventTracker.getInstance()
        // Both filters write into the same map, so a key filled by the Room filter replaces the
        // same key from VsEnterLog.
        tracker.getFilter(VsEnterLog::class.java)?.fill(params)
        tracker.getFilter(Room::class.java)?.fill(params)
        // For example, a key "vs_type" is kept while "room_id" is dropped.
        return params.filterKeys { it.startsWith("vs") }.toMutableMap()
    }

}

package app.interactive.episode

import android.content.Context
import app.interactive.InteractiveComponent
import app.interactive.InteractiveData
import app.interactive.LiveInteractivePresenter
import app.live.room.BannerHybridHolder
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import app.live.stats.filter.VsLogParams
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

class EpisodeInteractiveComponent(
    isPortrait: Boolean,
    dataCenter: DataCenter?,
    context: Context?,
    callback: InteractiveComponent.Callback
) : InteractiveComponent(isPortrait, dataCenter, context, callback) {

    /**
     * This prefix keeps the episode component's keys apart from other InteractiveComponent
     * subclasses.
     */
    override fun getKeyPrefix(): String {
        return "episode_"
    }

    override fun isSwitchOn(): Boolean {
        // A missing InteractiveData or a null switch value counts as off.
        return InteractiveData.require(dataCenter)?.enableInteractive3?.value ?: false
    }

    override fun createPresenter(): LiveInteractivePresenter {
        return InteractivePlaybackPresenter()
    }

    override fun getInteractiveInfo(): BannerHybridHolder? {
        return InteractiveData.require(dataCenter)?.episodeInteractiveInfo3?.value
    }

    override fun setInteractiveInfo(interactiveInfo: BannerHybridHolder) {
        InteractiveData.require(dataCenter)?.episodeInteractiveInfo3?.value = interactiveInfo
    }

    /**
     * Track parameters are filled only when a room view model exists, and an empty map is returned
     * otherwise.
     */
    override fun getTrackParams(): Map<String, String> {
        val roomViewModel = LiveRoomViewModel.getOrCreate(dataCenter)
        if (roomViewModel != null) {
            // Stage two is checked first, so it wins if both stage flags are true. Neither stage
            // gives 0.
            val roomType = if (roomViewModel.isEpisodeStageTwo) 2 else if (roomViewModel.isEpisodeStageOne) 1 else 0
            // The vs-prefixed common parameters are kept, and the episode keys below overwrite any
            // with the same name.
            return getVsParams(dataCenter).apply {
                val room = roomViewModel.currentRoom.value
                // in case of episode interactive, add room_type, episode_id and screen params
                putAll(
                    mapOf(
                        "room_type" to roomType.toString(),
                        "episode_id" to (room.episodeExtra?.id?.toString() ?: "0"),
                        "vs_is_merge" to "1",
                        "vs_screen_type" to if (isPortrait) "portrait" else "landscape"
                    )
                )
            }
        }

        return emptyMap()
    }

    // 只保留以 vs 开头的通用埋点参数
    private fun getVsParams(dataCenter: DataCenter?): MutableMap<String, String> {
        val params = HashMap<String, String>()
        // A null dataCenter skips the tracker filters entirely and yields an empty map.
        if (dataCenter == null) {
            return params
        }
        val tracker = EventTracker.getInstance()
        tracker.getFilter(VsLogParams::class.java)?.fillParams(params)
        tracker.getFilter(Room::class.java)?.fillParams(params)
        // Only keys starting with "vs" survive. For example, {"vs_id":"1","room_id":"2"} becomes
        // {"vs_id":"1"}.
        return params.filterKeys { it.startsWith("vs") }.toMutableMap()
    }

}

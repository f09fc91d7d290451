package valvodor.model

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus
import app.episode.model.EpisodeInfo2
import app.episode.model.ToolbarItem
import app.live.model3.LiveMode

/**
 * Narrows the owner, auth status and stream type getters to nullable; each implementation decides
 * whether it returns null or a default.
 */
interface ValvoDorInfo : RoomInfo {
    fun getEpisodeId(): Long?
    fun getVsRoles(): List<Int>?
    fun getToolbarList(): List<ToolbarItem>?
    fun getEpisodeDetail(): EpisodeInfo2?
    fun getPanelToolbarList(): List<ToolbarItem>?
    override fun getOwner(): User?
    override fun getRoomAuthStatus(): RoomAuthStatus?
    override fun getStreamType(): LiveMode?

    /**
     * The room's content items (the danmaku input bar takes the last item of type 6 as its hint
     * background); none unless an implementation carries them.
     */
    val contentItems: List<ValvoDorContentItem>?
        get() = null
}

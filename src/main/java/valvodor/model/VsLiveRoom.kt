/*
 * Adapts a live Room to the ValvoDorInfo contract. Room-level data such as owner, orientation,
 * message styles, stream type and text speed is read straight from the room. Episode data is read
 * from the room's optional episode extra info. The individual episode getters yield null when that
 * extra info is missing. The lazily built detail instead falls back to a default EpisodeExtraInfo,
 * so it is always produced, and it is cached from then on. Two wrappers of equal rooms are treated
 * as equal, as are a wrapper and its own room.
 */
package valvodor.model

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeExtraInfo
import live.util.LiveStatsParser.LiveStats
import app.episode.model.EpisodeInfo2
import app.episode.model.ToolbarItem
import app.live.model3.LiveMode
import java.util.Optional

class VsLiveRoom(var liveRoom: Room) : ValvoDorInfo {
    // Episode details, built on first access from the room's episode extra info
    private val info = lazy {
        // Without episode extra info, a default-constructed EpisodeExtraInfo supplies the episode
        // fields. Id, cover, background and owner still come from the room itself.
        val episodeExtra = Optional.ofNullable(liveRoom.episodeExtra).orElseGet { EpisodeExtraInfo() }
        // For the mod argument, mod is preferred and episodeMod is used only when mod is null.
        // Later changes to liveRoom are not reflected in the cached result.
        EpisodeInfo2(
            episodeExtra.id,
            episodeExtra.seasonId,
            episodeExtra.collected,
            liveRoom.id,
            episodeExtra.title ?: "",
            episodeExtra.currentPeriod ?: "",
            liveRoom.cover, liveRoom.background,
            episodeExtra.selectionUrl ?: "",
            liveRoom.owner,
            episodeExtra.mod ?: episodeExtra.episodeMod,
            episodeExtra.episodeWatchInfo, episodeExtra.panelIcon,
            episodeExtra.vsGiftPannel
        )
    }

    /**
     * Null when the room has no episode extra info, or when its id is null, because Optional.map
     * turns a null result into an empty Optional.
     */
    override fun getEpisodeId(): Long? {
        return Optional.ofNullable(liveRoom.episodeExtra)
            .map {
                it.id
            }.orElse(null)
    }

    /**
     * A null role list from the room becomes an empty list.
     */
    override fun getVsRoles(): List<Int>? {
        return Optional.ofNullable(liveRoom.vsRoles).orElse(emptyList())
    }

    /**
     * This and the panel toolbar getter return null, not an empty list, when the room has no
     * episode extra info.
     */
    override fun getToolbarList(): List<ToolbarItem>? {
        return Optional.ofNullable(liveRoom.episodeExtra)
            .map {
                it.toolbarConfigList
            }.orElse(null)
    }

    override fun getEpisodeDetail(): EpisodeInfo2? {
        return info.value
    }

    override fun getPanelToolbarList(): List<ToolbarItem>? {
        return Optional.ofNullable(liveRoom.episodeExtra)
            .map {
                it.pannelToolbarList
            }.orElse(null)
    }

    override fun getFollowMessageStyle(): Int {
        return liveRoom.followMessageStyle
    }

    override fun getFansMessageStyle(): Int {
        return liveRoom.fansMessageStyle
    }

    override fun getShareMessageStyle(): Int {
        return liveRoom.shareMessageStyle
    }

    override fun getGiftMessageStyle(): Int {
        return liveRoom.giftMessageStyle
    }

    override fun isStar(): Boolean {
        return liveRoom.isStar
    }

    override fun isMediaRoom(): Boolean {
        return false
    }

    /**
     * getId reads the room's id field and getRoomId its separate roomId field; both are returned
     * as stored.
     */
    override fun getId(): Long {
        return liveRoom.id
    }

    override fun getOrientation(): Int {
        return liveRoom.orientation
    }

    override fun getOwner(): User? {
        return liveRoom.owner
    }

    /**
     * With no owner, the result is -1L, the same rule as in the episode wrapper.
     */
    override fun getOwnerUserId(): Long {
        return Optional.ofNullable(getOwner())
            .map { obj: User -> obj.id }
            .orElse(-1L)
    }

    override fun getRoomId(): Long {
        return liveRoom.roomId
    }

    override fun getStreamType(): LiveMode? {
        return liveRoom.streamType
    }

    override fun isValvoDor(): Boolean {
        return true
    }

    override fun getTextSpeed(): LiveStats? {
        return liveRoom.textSpeed
    }

    /**
     * Returned as the room holds it, without the default object the episode wrapper substitutes.
     */
    override fun getRoomAuthStatus(): RoomAuthStatus {
        return liveRoom.roomAuthStatus
    }

    // Compares the wrapped room itself with the given object
    override fun equals(other: Any?): Boolean {
        // Equal to another wrapper of the same room, or to the wrapped room itself; hashCode
        // matches the room's to stay consistent.
        if (other is VsLiveRoom) return liveRoom == other.liveRoom
        // Any other object, including null, is judged by the room's own equals.
        return liveRoom == other
    }

    override fun hashCode(): Int {
        return liveRoom.hashCode()
    }
}

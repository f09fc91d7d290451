/*
 * Adapts a single Episode to the ValvoDorInfo room contract, so an episode can be handled wherever
 * room info is expected. Identity, owner, toolbars and auth status are read from the wrapped
 * episode on each call. The episode detail is assembled into an EpisodeInfo2 once, on first
 * request, and then kept. Members the episode has no data for return fixed values: -1, an empty
 * role list, UNDEFINED or null. Equality and hashing defer to the wrapped episode.
 */
package valvodor.model

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import live.util.LiveStatsParser.LiveStats
import app.episode.model.EpisodeInfo2
import app.episode.model.ToolbarItem
import app.live.model3.LiveMode
import java.util.Optional

class VsEpisodeRoom(var episode: Episode) : ValvoDorInfo {
    // Episode details, built on first access
    private val info = lazy {
        // Built from whichever episode is held at first access, so reassigning episode afterwards
        // does not rebuild it. A null title, current period or selection URL becomes an empty
        // string.
        EpisodeInfo2(
            episode.id,
            episode.seasonId,
            episode.collected,
            episode.roomId,
            episode.title ?: "",
            episode.currentPeriod ?: "",
            episode.cover(),
            episode.background,
            episode.selectionUrl ?: "",
            episode.owner,
            episode.episodeMod,
            episode.episodeWatchInfo,
            episode.panelIcon,
            episode.giftPannel
        )
    }

    override fun getEpisodeId(): Long? {
        return episode.id
    }

    /**
     * Always an empty list, never null.
     */
    override fun getVsRoles(): List<Int>? {
        return emptyList()
    }

    override fun getToolbarList(): List<ToolbarItem>? {
        return episode.toolbarList
    }

    override fun getEpisodeDetail(): EpisodeInfo2? {
        return info.value
    }

    override fun getPanelToolbarList(): List<ToolbarItem>? {
        return episode.pannelToolbarList
    }

    /**
     * This is the episode's own id, while getRoomId returns the room the episode belongs to, so
     * the two values can differ.
     */
    override fun getId(): Long {
        return episode.id
    }

    override fun getOwner(): User? {
        return episode.owner
    }

    /**
     * With no owner, the Optional is empty and the result is -1L.
     */
    override fun getOwnerUserId(): Long {
        return Optional.ofNullable(getOwner())
            .map { obj: User -> obj.id }
            .orElse(-1L)
    }

    /**
     * A missing auth status is replaced by a freshly constructed default on each call, so callers
     * never get null but also don't share one instance.
     */
    override fun getRoomAuthStatus(): RoomAuthStatus {
        return Optional.ofNullable(episode.roomAuthStatus)
            .orElseGet { RoomAuthStatus() }
    }

    override fun getRoomId(): Long {
        return episode.roomId
    }

    /**
     * Fixed, whatever the episode holds.
     */
    override fun getStreamType(): LiveMode? {
        return LiveMode.UNDEFINED
    }

    override fun isMediaRoom(): Boolean {
        return false
    }

    override fun getTextSpeed(): LiveStats? {
        return null
    }

    override fun isValvoDor(): Boolean {
        return true
    }

    /**
     * Orientation and the four message-style getters below all return a fixed -1.
     */
    override fun getOrientation(): Int {
        return -1
    }

    override fun isStar(): Boolean {
        return false
    }

    override fun getFollowMessageStyle(): Int {
        return -1
    }

    override fun getFansMessageStyle(): Int {
        return -1
    }

    override fun getShareMessageStyle(): Int {
        return -1
    }

    override fun getGiftMessageStyle(): Int {
        return -1
    }

    // Compares the wrapped episode itself with the given object
    override fun equals(other: Any?): Boolean {
        // Equal to itself and to the wrapped episode rather than to another wrapper, so two distinct
        // wrappers are never equal to each other unless the episode's own equals accepts a wrapper;
        // hashCode matches the episode's to stay consistent.
        return this === other || episode == other
    }

    override fun hashCode(): Int {
        return episode.hashCode()
    }
}

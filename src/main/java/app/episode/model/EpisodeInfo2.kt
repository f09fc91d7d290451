/*
 * Holds one episode's identifiers, display texts, images, owner and platform objects, with
 * hand-written value equality and a JSON-like text form. equals and hashCode cover the same
 * fourteen properties, so they stay consistent with each other. Several properties are var, so
 * changing one after the object is stored in a hash-based collection changes its hash code.
 */
package app.episode.model

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeMod
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeWatchInfo
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSGiftPannel
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSPanelIcon

/**
 * This is a plain class, not a data class, so it has no copy or componentN functions, and equality
 * comes only from the overrides below.
 */
class EpisodeInfo2(
    var episodeId: Long,
    var seasonId: String?,
    var collected: Boolean,
    var roomId: Long,
    var title: String,
    var currentPeriod: String,
    val coverImage: ImageModel?,
    val badgeImage: ImageModel?,
    var selectionUrl: String,
    val owner: User?,
    val mod: EpisodeMod?,
    val watchInfo: EpisodeWatchInfo?,
    val panelIcon: VSPanelIcon?,
    val giftPanel: VSGiftPannel?
) {
    /**
     * Checks identity first, then compares every property with ==, which is null-safe. Two
     * episodes are equal only when all fourteen properties match, and the nested platform objects
     * are compared with their own equals.
     */
    override fun equals(other: Any?) = this === other || other is EpisodeInfo2 &&
            episodeId == other.episodeId &&
            seasonId == other.seasonId &&
            collected == other.collected &&
            roomId == other.roomId &&
            title == other.title &&
            currentPeriod == other.currentPeriod &&
            coverImage == other.coverImage &&
            badgeImage == other.badgeImage &&
            selectionUrl == other.selectionUrl &&
            owner == other.owner &&
            mod == other.mod &&
            watchInfo == other.watchInfo &&
            panelIcon == other.panelIcon &&
            giftPanel == other.giftPanel

    /**
     * Combines the fields in the same order as equals, using result = 31 * result + h, with 0 for
     * null and 1 or 0 for collected. For episodeId 1, seasonId null and collected true, this gives
     * 1, then 31, then 962 before roomId is added.
     */
    override fun hashCode(): Int {
        var result = episodeId.hashCode()
        result = 31 * result + (seasonId?.hashCode() ?: 0)
        result = 31 * result + (if (collected) 1 else 0)
        result = 31 * result + roomId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + currentPeriod.hashCode()
        result = 31 * result + (coverImage?.hashCode() ?: 0)
        result = 31 * result + (badgeImage?.hashCode() ?: 0)
        result = 31 * result + selectionUrl.hashCode()
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (mod?.hashCode() ?: 0)
        result = 31 * result + (watchInfo?.hashCode() ?: 0)
        result = 31 * result + (panelIcon?.hashCode() ?: 0)
        result = 31 * result + (giftPanel?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints ten of the fields and skips both images, the panel icon and the gift panel. Values
     * are appended without escaping, and nested objects use their own toString. The keys episodeID
     * and roomID differ in case from the property names.
     */
    override fun toString(): String {
        var sb: StringBuilder = StringBuilder("{\"episodeID\":")
        sb.append(episodeId)
        sb.append(", \"seasonId\":")
        sb.append(seasonId)
        sb.append(", \"collected\":")
        sb.append(collected)
        sb.append(", \"roomID\":")
        sb.append(roomId)
        sb.append(", \"title\":\"")
        sb.append(title)
        sb.append("\", \"currentPeriod\":\"")
        sb.append(currentPeriod)
        sb.append("\", \"selectionUrl\":\"")
        sb.append(selectionUrl)
        sb.append("\", \"owner\":")
        sb.append(owner)
        sb.append(", \"mod\":")
        sb.append(mod)
        sb.append(", \"watchInfo\":")
        sb.append(watchInfo)
        sb.append('}')
        return sb.toString()
    }
}

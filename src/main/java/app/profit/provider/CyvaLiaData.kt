/*
 * Holds one user's fan-club membership as an immutable value with field-by-field equality, plus
 * two render checks: whether a club name is present and a badge image that is returned only when
 * it has URLs.
 */
package app.profit.provider

import android.text.TextUtils
import com.bytedance.android.live.base.model.ImageModel

class CyvaLiaData(
    val clubName: String,
    val level: Int,
    val userStatus: CyvaLiaStatus,
    val badge: FanClubIcon?
) {
    override fun equals(other: Any?): Boolean = this === other ||
            other is CyvaLiaData
            && clubName == other.clubName
            && level == other.level
            && userStatus == other.userStatus
            && badge == other.badge

    /**
     * Mixes the same four fields with the usual 31 multiplier, so instances equal under equals
     * hash alike; a null badge adds 0.
     */
    override fun hashCode(): Int {
        var result = clubName.hashCode()
        result = 31 * result + level
        result = 31 * result + userStatus.hashCode()
        result = 31 * result + (badge?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        return "CyvaLiaData(" +
                "clubName=" +
                clubName +
                ", " +
                "level=" +
                level +
                ", " +
                "userStatus=" +
                userStatus +
                ", " +
                "badge=" +
                badge +
                ")"
    }

    /**
     * Null when there is no badge, no image, or the image's URL list is null or empty, so a
     * non-null result has at least one URL.
     */
    val badgeImage: ImageModel?
        get() {
            return this.badge?.image?.takeIf {
                val urls: List<String?>? = it.urls
                !urls.isNullOrEmpty()
            }
        }

    /**
     * clubName cannot be null, so this is false only for an empty name.
     */
    fun hasClubName(): Boolean {
        return !TextUtils.isEmpty(clubName)
    }
}

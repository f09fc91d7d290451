/*
 * Converts SDK fan-club models into provider models, replacing a null club name with an empty
 * string and choosing a badge icon.
 */
package app.live.cyvalia

import app.profit.provider.FanClubIcon
import app.profit.provider.CyvaLiaProfile
import app.profit.provider.CyvaLiaStatus
import com.bytedance.android.live.base.model.CyvaLiaMember
import com.bytedance.android.live.base.model.user.CyvaLiaData

fun CyvaLiaData.toCyvaLiaData(): app.profit.provider.CyvaLiaData {
    val icon = badge?.toCyvaLiaBadge()
    return app.profit.provider.CyvaLiaData(
        clubName = clubName.orEmpty(),
        level = level,
        userStatus = CyvaLiaStatus.fromValue(userCyvaLiaStatus),
        badge = icon,
    )
}

private fun CyvaLiaData.UserBadge.toCyvaLiaBadge(): FanClubIcon? {
    // Entry 3 is preferred over entry 2, and with neither the badge is null. The chosen image is
    // changed in place: imageType becomes 50 when entry 3 exists, otherwise 7, so only an entry-2
    // fallback gives 7.
    return (icons?.get(3) ?: icons?.get(2))?.let { image ->
        image.imageType = if (icons?.get(3) != null) {
            50
        } else {
            7
        }
        FanClubIcon(
            title = title.orEmpty(),
            image = image
        )
    }
}

/**
 * preferData entry 0 becomes personal and entry 1 becomes otherRooms; a missing list or null entry
 * gives null.
 */
fun CyvaLiaMember.toCyvaLiaProfile(): CyvaLiaProfile {
    return CyvaLiaProfile(
        current = data?.toCyvaLiaData(),
        personal = preferData?.get(0)?.toCyvaLiaData(),
        otherRooms = preferData?.get(1)?.toCyvaLiaData(),
    )
}

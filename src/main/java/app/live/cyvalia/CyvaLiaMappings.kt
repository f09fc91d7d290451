package app.live.cyvalia

import app.profit.provider.FanClubIcon
import app.profit.provider.CyvaLiaData2
import app.profit.provider.CyvaLiaProfile
import app.profit.provider.CyvaLiaStatus
import com.bytedance.android.live.base.model.CyvaLiaMember
import com.bytedance.android.live.base.model.user.CyvaLiaData

fun CyvaLiaData.toCyvaLiaData(): CyvaLiaData2 {
    val icon = badge?.toCyvaLiaBadge()
    return CyvaLiaData2(
        name = clubName.orEmpty(),
        level = level,
        status = CyvaLiaStatus.fromValue(userCyvaLiaStatus),
        icon = icon,
    )
}

private fun CyvaLiaData.UserBadge.toCyvaLiaBadge(): FanClubIcon? {
    // Icon 3 is preferred over icon 2; with neither, the badge maps to null.
    return (icons?.get(3) ?: icons?.get(2))?.let { image ->
        image.imageType = if (icons?.get(3) != null) {
            50
        } else {
            7
        }
        FanClubIcon(
            source = title.orEmpty(),
            data = image
        )
    }
}

/**
 * preferData entry 0 becomes ktvData and entry 1 becomes koiData; a missing list or null entry
 * gives null.
 */
fun CyvaLiaMember.toCyvaLiaProfile(): CyvaLiaProfile {
    return CyvaLiaProfile(
        clubInfo = data?.toCyvaLiaData(),
        ktvData = preferData?.get(0)?.toCyvaLiaData(),
        koiData = preferData?.get(1)?.toCyvaLiaData(),
    )
}

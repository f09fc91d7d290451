package app.cyvalia.animation

import com.bytedance.android.live.profit.fansclub.widget.UserInfoFansClubWidget

/**
 * The fans-club widgets of the room that the fans-club view model drives: the user-info entrance,
 * and the widget that shows the join guide (the entrance itself unless another is given).
 */
class CyvaLiaWidgetHolder(
    private val userInfoWidget: UserInfoFansClubWidget,
    private val guideWidget: UserInfoFansClubWidget = userInfoWidget
) {
    fun getUserInfoCyvaLiaWidget(): UserInfoFansClubWidget = userInfoWidget

    fun getGuideWidget(): UserInfoFansClubWidget = guideWidget
}

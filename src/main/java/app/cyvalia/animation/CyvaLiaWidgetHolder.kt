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
    /** Whether the room is merged with its VS episode; false unless the room's fans-club factory says so. */
    var isMergeValvoDor: Boolean = false
        private set

    /** The room's own entrance widget, made here; the user-info area loads it through the view model (CyvaLiaPanelFactory). */
    constructor(isMergeValvoDor: Boolean) : this(UserInfoFansClubWidget()) {
        this.isMergeValvoDor = isMergeValvoDor
    }

    fun getUserInfoCyvaLiaWidget(): UserInfoFansClubWidget = userInfoWidget

    fun getGuideWidget(): UserInfoFansClubWidget = guideWidget
}

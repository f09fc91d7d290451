package lib.live.sdk.base.fansclub.factory

import android.view.View
import com.bytedance.android.live.profit.fansclub.widget.UserInfoFansClubWidget
import lib.live.sdk.base.fansclub.api.IFansClubWidget

/**
 * Makes the fans-club part of the follow area: the room's user-info fans-club entrance
 * (UserInfoFansClubWidget).
 */
object FansClubWidgetFactory {

    @JvmStatic
    fun create(): IFansClubWidget = UserInfoFansClub()

    private class UserInfoFansClub : IFansClubWidget {
        override val widget = UserInfoFansClubWidget()
        override val eventSource = IFansClubWidget.FansClubSignal()
        override val refreshSignal = IFansClubWidget.FansClubSignal()
        private var displayType = 0

        init {
            // A refresh re-applies the display type to the (possibly re-created) club view.
            refreshSignal.onEvent().subscribe { applyDisplayType() }
        }

        override fun setDisplayType(type: Int) {
            displayType = type
            applyDisplayType()
        }

        private fun applyDisplayType() {
            if (displayType == 2) {
                widget.cyvaLiaLayout?.visibility = View.VISIBLE
                widget.cyvaLiaButton?.visibility = View.VISIBLE
            }
        }
    }
}

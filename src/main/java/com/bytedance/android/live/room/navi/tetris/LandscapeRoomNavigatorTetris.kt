package com.bytedance.android.live.room.navi.tetris

import android.view.View
import android.view.ViewGroup
import app.core.ServiceLocator
import app.lifecycle.room.isAnchor
import app.lifecycle.room.isAudienceMediaRoom
import com.bytedance.android.live.room.api.INavigationService
import com.bytedance.android.live.room.impl.R
import ui.layout.widget.ViewFactory

/**
 * The landscape room's top row (LandscapeRoomNavigatorLayer, parent 横屏导航栏): the user info
 * widget that NavigationService names and the watch-user widget, as the portrait navigators load
 * them. An audience media room gets neither, as in portrait.
 */
class LandscapeRoomNavigatorTetris : RoomNavigatorTetris() {

    override fun onCreateView(viewFactory: ViewFactory): View {
        val root = viewFactory.inflateView(R.layout.r49_liveroom_landscape_room_navigator)
        this.userInfoLayout = root.findViewById(R.id.user_info_container) as ViewGroup?
        this.bottomContainer = root.findViewById(R.id.top_right_watch_user_container_v1) as ViewGroup?
        return root
    }

    override fun refreshView() {
        val roomContext = tetrisContext()
        if (roomContext.isAudienceMediaRoom) {
            return
        }
        this.dataCenter = roomContext.dataCenter
        val userInfoLayout = this.userInfoLayout
        if (userInfoLayout != null) {
            addWidget(ServiceLocator.getService(INavigationService::class.java).getUserInfoWidget(), userInfoLayout, true)
        }
        updateMargins(roomContext.isAnchor)
        addRankWidget(roomContext.isAnchor, roomContext)
    }
}

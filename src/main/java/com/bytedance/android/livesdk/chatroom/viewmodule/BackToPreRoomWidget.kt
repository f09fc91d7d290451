package com.bytedance.android.livesdk.chatroom.viewmodule

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.ViewGroup
import app.common.util.room
import app.live.banner.PreRoomBackView
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R

/**
 * The "back to the previous room" button of BackToPreRoomLayer (`返回上一个直播间套娃`): hosts a
 * PreRoomBackView over its own small layout (avatar, label, countdown ring) and shows it for the
 * current room, with the portal id the room was entered from; orientation changes are passed on so
 * the button stays portrait-only. Written for the build from BackToPreRoomLayer and PreRoomBackView.
 */
class BackToPreRoomWidget : LiveRecyclableWidget() {
    private var backView: PreRoomBackView? = null

    override fun getLayoutId(): Int = R.layout.r42_layers_back_to_pre_room

    override fun onInit(args: Array<out Any?>?) {
    }

    override fun onBind(args: Array<out Any?>?) {
        val root = contentView as? ViewGroup ?: return
        val view = PreRoomBackView(context, lifecycle, root)
        backView = view
        val center = dataCenter
        val portal = LiveRoomViewModel.getOrCreate(center)?.portalEnterRoomData?.value
        view.show(center?.room()?.id ?: 0L, portal?.time ?: 0L)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        backView?.onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, newConfig)
    }

    override fun onReleaseData() {
        backView?.cancelProgress()
        backView = null
    }
}

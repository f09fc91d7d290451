package com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkPkTaskWidget
import com.bytedance.android.live.renberex.chatroom.chatroom.inroompk.InRoomControlWidget
import com.meituan.robust.ChangeQuickRedirect

/**
 * The in-room PK's page (InRoomControlWidget.refreshUi loads it, stopMatching unloads it): it loads
 * its task part, through which LinkChijiWidget starts the chiji match.
 */
class LinkInRoomPkWidget(contentView: View, containerView: ViewGroup) :
    InRoomControlWidget.SubWidget(contentView, containerView) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var pkTaskWidget: LinkPkTaskWidget? = null

    override fun onCreate() {
        super.onCreate()
        enableSubWidgetManager()
        val taskWidget = LinkPkTaskWidget(contentView, containerView)
        pkTaskWidget = taskWidget
        subWidgetManager.load(taskWidget)
    }

    override fun onDestroy() {
        pkTaskWidget?.let { subWidgetManager?.unload(it) }
        pkTaskWidget = null
        super.onDestroy()
    }
}

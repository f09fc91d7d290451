/*
 * Implements the host's topic-selection callback and keeps the topic name as a property. The
 * widget is taken by the constructor but is not stored.
 */
package app.live.vs.listener

import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.chatroom.vs.widget.VsTopicHybridManagerWidget
import com.meituan.robust.ChangeQuickRedirect

class HostBusinessCallback(widget: VsTopicHybridManagerWidget, val topicName: String) : IHostBusiness.TopicSelectCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

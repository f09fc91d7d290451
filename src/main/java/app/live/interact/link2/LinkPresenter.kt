/*
 * Follows cross-room link state for one room. On attach, it stores the room in the shared
 * LinkCrossRoomDataHolder, listens for linker messages, and restores a link already recorded in
 * the room's linkMap. Afterwards, for non-anchors, type-6 linker messages in scene 7 or 14 update
 * the shared linkerId, tell the callback whether linking started or stopped, and send a tracking
 * event.
 */
package app.live.interact.link2

import app.common.util.isAnchor
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.message.LinkerMessage
import app.live.message.presenter.BasePresenter2
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

class LinkPresenter(mRoom: Room) : BasePresenter2<LinkStateCallback>(), OnMessageListener {

    var room: Room? = null

    init {
        this.room = mRoom
    }


    var linkState = LinkCrossRoomDataHolder.getInstance()

    // 根据本地信息直接判断是否是主播
    val anchorCheck = lazy {
        // Computed on the first read of value and then cached, so later changes in the data center
        // are not seen. With no data center, the result is false.
        dataCenter?.let {
            it.isAnchor()
        } ?: false
    }

    override fun attachView(view: LinkStateCallback) {
        super.attachView(view)
        // The room goes into the shared holder before the listener is registered and before the
        // linkMap is replayed.
        LinkCrossRoomDataHolder.getInstance().room = room

        messageManager?.addMessageListener(MessageType.LINKER.intType, this)

        // 处理 roompage 初始化时的 linked 逻辑
        room?.linkMap?.let { mMap ->
            if (mMap.containsKey(7.toString())) {
                // Key "7" is checked first, so when both keys exist the link counts as started.
                // The value goes through String.toLong: "123" sets channelId to 123, and a
                // non-numeric string throws NumberFormatException.
                mMap[7.toString()]?.toLong()?.let {
                    LinkCrossRoomDataHolder.getInstance().channelId = it
                    view?.onLinkStarted()
                }
            } else if (mMap.containsKey(14.toString())) {
                // Key "14" is used only when key "7" is absent, and it reports the link as
                // stopped.
                mMap[14.toString()]?.toLong()?.let {
                    LinkCrossRoomDataHolder.getInstance().channelId = it
                    view?.onLinkStopped()
                }
            }
        }
    }

    override fun onMessage(message: IMessage?) {
        if (message !is LinkerMessage) {
            return
        }
        // Scenes 7 and 14 match the two linkMap keys read in attachView.
        if (message.scene != 7 &&
            message.scene != 14
        ) {
            return
        }
        when (message.messageType) {
            // Only message type 6 is handled, and only on the viewer side, because anchorCheck
            // must be false.
            6 -> {
                if (!anchorCheck.value) {
                    LinkCrossRoomDataHolder.getInstance().let {
                        it.linkerId = message.linkerId
                    }
                    // Scene 14 means stopped and scene 7 means started, the same mapping used for
                    // the linkMap replay.
                    if (message.scene == 14) {
                        view?.onLinkStopped()
                    } else {
                        view?.onLinkStarted()
                    }
                    // With two linked users, the status is "2". If enterContent or linkedUsers is
                    // null, the string "null" is logged.
                    val linkedUserCount = message.enterContent?.linkedUsers?.size
                    val extra = HashMap<String, String>().also {
                        it["connection_type"] = "anchor"
                        it["anchor_connect_status"] = "$linkedUserCount"
                    }
                    EventTracker.getInstance().sendLog(
                        "livesdk_connection_transform",
                        extra,
                        LinkCrossRoomDataHolder.getInstance().getLogParams(),
                        Room::class.java
                    )
                }
            }
        }
    }

    override fun detachView() {
        super.detachView()
    }
}

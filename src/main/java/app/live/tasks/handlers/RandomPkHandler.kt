package app.live.tasks.handlers

import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.chatroom.proto.ProtoInput
import app.live.tasks.SchemaHandler
import app.live.tasks.SchemaRoute
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @brief schema 触发随机PK
 */
@SchemaRoute("webcast_inroom_randompk")
class RandomPkHandler : SchemaHandler<Void>() {

    override fun handle(queryParameterMap: Map<String, Any?>) {
        if (!PatchProxy.proxy(arrayOf<Any>(queryParameterMap), this, changeQuickRedirect, false, 34170).isSupported) {
            val randomPkCenter = LinkCrossRoomDataHolder.getDataCenter()
            // The command is only put when the holder returns something other than its default
            // data center. The result is reported either way.
            if (randomPkCenter != LinkCrossRoomDataHolder.DEFAULT_DATA_CENTER) {
                randomPkCenter!!.put("cmd_pk_start_random", ProtoInput())
            }
            onSuccess(null)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

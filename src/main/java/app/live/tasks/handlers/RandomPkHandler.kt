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
            // The holder is itself the link data center and has no default stand-in, so the
            // command always goes to it. The result is reported either way.
            val randomPkCenter = LinkCrossRoomDataHolder.getInstance()
            randomPkCenter.put("cmd_pk_start_random", ProtoInput())
            onSuccess(null)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}

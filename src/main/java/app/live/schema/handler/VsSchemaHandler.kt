package app.live.schema.handler

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.live.listeners.ActionHandlerHub
import app.live.resolver.RoomParams
import app.live.resolver.SchemaHandler
import com.bytedance.android.livesdk.schema.model.ValvoDorSchemaModel
import com.bytedance.android.livesdk.user.UserApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import live.util2.LiveUtils

/**
 * Handles the VS (episode) room links webcast_vs_room and webcast_vs_draw (the hosts of
 * [ValvoDorSchemaModel]): an episode id opens that episode, a room id that room; a link that names
 * only a user asks the server for the user's stage (/webcast/show/schema_info/) and enters what
 * comes back ([VsSchemaRequestObserver] for a link, [VsSchemaRequestRetryObserver] for a parsed
 * model). The built OpenLiveRoomHandler sends such links.
 */
class VsSchemaHandler : SchemaHandler<ValvoDorSchemaModel> {

    override fun canHandle(uri: Uri?): Boolean {
        val host = uri?.host
        return host == "webcast_vs_room" || host == "webcast_vs_draw"
    }

    override fun handle(context: Context, uri: Uri, schemaModel: ValvoDorSchemaModel?): Boolean {
        return open(
            context,
            uri.getQueryParameter("episode_id"),
            uri.getQueryParameter("room_id"),
            uri.getQueryParameter("user_id"),
            uri.getQueryParameter("episode_stage"),
            uri.getQueryParameter("enter_from_merge"),
            uri.getQueryParameter("enter_method"),
            uri.getQueryParameter("enter_from"),
            uri.getQueryParameter("request_id"),
            uri.getQueryParameter("log_pb"),
            false
        )
    }

    override fun handle(context: Context, schemaModel: ValvoDorSchemaModel?): Boolean {
        val model = schemaModel ?: return false
        return open(
            context, model.episodeId, model.roomId, model.userId, model.episodeStage, model.enterFromMerge,
            model.enterMethod, model.enterFrom, model.requestId, model.logPb, true
        )
    }

    private fun open(
        context: Context, episodeIdText: String?, roomIdText: String?, userIdText: String?, stage: String?,
        enterFromMerge: String?, enterMethod: String?, enterFrom: String?, requestId: String?, logPb: String?,
        fromModel: Boolean
    ): Boolean {
        val roomParams = RoomParams()
        roomParams.enterFromMerge = enterFromMerge
        roomParams.enterMethod = enterMethod
        roomParams.enterFrom = enterFrom
        roomParams.requestId = requestId
        roomParams.logPb = logPb
        val extras = Bundle()
        extras.putString("enter_from_merge", enterFromMerge)
        extras.putString("enter_method", enterMethod)
        extras.putString("enter_from", enterFrom)
        extras.putString("episode_stage", stage)
        val episodeId = episodeIdText?.toLongOrNull() ?: 0L
        val roomId = roomIdText?.toLongOrNull() ?: 0L
        val userId = userIdText?.toLongOrNull() ?: 0L
        when {
            episodeId > 0L -> {
                roomParams.roomId = episodeId
                roomParams.feedType = 16
                // The VS video page enters the episode that ITEM_ID names.
                extras.putLong("live.intent.extra.ITEM_ID", episodeId)
                enterRoom(context, roomParams, extras)
            }
            roomId > 0L -> {
                roomParams.roomId = roomId
                // The stage code gives the feed type as the stage-info reply does: 1 -> 14, 2 -> 15, 3 -> 16.
                roomParams.feedType = when (stage?.toIntOrNull()) {
                    1 -> 14
                    2 -> 15
                    3 -> 16
                    else -> 0
                }
                enterRoom(context, roomParams, extras)
            }
            userId > 0L -> {
                val mergeRef = Ref.ObjectRef<String>()
                mergeRef.element = enterFromMerge ?: ""
                val userIdRef = Ref.LongRef()
                userIdRef.element = userId
                val method = enterMethod ?: ""
                val request = LiveUtils.createApi(UserApi::class.java)
                    .queryValvoDorData(userId, mergeRef.element + "-" + method)
                    .map(ResponseToDataMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                if (fromModel) {
                    request.subscribe(VsSchemaRequestRetryObserver(this, roomParams, extras, context, mergeRef, method, userIdRef))
                } else {
                    request.subscribe(VsSchemaRequestObserver(this, roomParams, extras, context, mergeRef, method, userIdRef))
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * Opens the room of the params with the extras as its enter arguments; the feed type goes in as
     * the item type, which sends types 15 and 16 to the VS room.
     */
    fun enterRoom(context: Context, roomParams: RoomParams, extras: Bundle) {
        extras.putInt("live.intent.extra.ITEM_TYPE", roomParams.feedType)
        roomParams.extras = extras
        ActionHandlerHub.getInstance().actionHandler().openRoom(context, roomParams)
    }
}

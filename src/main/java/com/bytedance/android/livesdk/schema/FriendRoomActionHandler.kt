/*
 * Turns a friend-room schema, given either as a URI or as a parsed model, into a request to the
 * host social service to enter that room. canHandle accepts only URIs whose host is
 * webcast_friend_room and whose path is empty or a single slash. Both handle overloads validate
 * the room id, fill FriendRoomParams with the merge schema, room id and source, and pass it to
 * enterFriendRoom.
 */
package com.bytedance.android.livesdk.schema

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import com.bytedance.android.livehostapi.business.IHostSocial
import com.bytedance.android.livesdk.schema.model.FriendRoomSchemaModel
import app.core.ServiceLocator
import app.live.resolver.SchemaHandler

@Keep
class FriendRoomActionHandler : SchemaHandler<FriendRoomSchemaModel> {
    override fun canHandle(uri: Uri?): Boolean {
        return uri?.run {
            // A null uri gives false through the elvis, and a path such as "/x" is rejected.
            TextUtils.equals("webcast_friend_room", host) && (TextUtils.equals("/", path) || TextUtils.equals("", path))
        } ?: false
    }

    private fun enterFriendRoom(context: Context, param: IHostSocial.FriendRoomParams) {
        ServiceLocator.getService(IHostSocial::class.java).enterFriendRoomBySchema(context, param)
    }

    override fun handle(context: Context, uri: Uri, model: FriendRoomSchemaModel?): Boolean {
        // The early return exits handle itself for a missing, empty, non-numeric or non-positive
        // room_id: "abc" parses to null, falls back to 0 and returns false, as does "-5", while
        // "42" passes.
        return uri.getQueryParameter("room_id").let { roomId ->
            if (TextUtils.isEmpty(roomId) || (roomId?.toLongOrNull() ?: 0L) <= 0L) return false

            // Absent query parameters become empty strings rather than null.
            val enterFromMerge = uri.getQueryParameter("enter_from_merge") ?: ""
            val enterMethod = uri.getQueryParameter("enter_method") ?: ""
            val enterFrom = uri.getQueryParameter("enter_from") ?: ""
            val invitorUserId = uri.getQueryParameter("invitor_user_id")?.toLongOrNull() ?: 0L
            val userId = uri.getQueryParameter("user_id")?.toLongOrNull() ?: 0L
            val param = IHostSocial.FriendRoomParams()
            param.schema = enterFromMerge
            param.roomId = roomId ?: ""
            param.source = enterFrom
            enterFriendRoom(context, param)
            true
        }
    }

    override fun handle(context: Context?, model: FriendRoomSchemaModel?): Boolean {
        return model?.roomId.let { roomId ->
            if (TextUtils.isEmpty(roomId) || (roomId?.toLongOrNull() ?: 0L) <= 0L) return false

            val enterFromMerge = model?.enterFromMerge ?: ""
            val enterMethod = model?.enterMethod ?: ""
            val enterFrom = model?.enterFrom ?: ""
            val invitorUserId = model?.invitorUserId?.toLongOrNull() ?: 0L
            val userId = model?.userId?.toLongOrNull() ?: 0L
            val param = IHostSocial.FriendRoomParams()
            param.schema = enterFromMerge
            param.roomId = roomId ?: ""
            param.source = enterFrom
            // The parameters are built before this check, but the room is entered only when a
            // context exists; a null context returns false.
            if (context == null) false else {
                enterFriendRoom(context, param)
                true
            }
        }
    }
}

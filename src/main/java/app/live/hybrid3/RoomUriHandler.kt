/*
 * Delegates URI handling to the room service's action handler and returns whether that handler
 * handled the URI.
 */
package app.live.hybrid3

import android.content.Context
import android.net.Uri
import app.uri.UriHandler
import app.core.ServiceManager
import com.bytedance.android.live.room.IRoomService

class RoomUriHandler : UriHandler {
    override fun handle(context: Context, uri: Uri): Boolean {
        return ServiceManager.getService(IRoomService::class.java).actionHandler()
            .handle(context, uri)
    }
}

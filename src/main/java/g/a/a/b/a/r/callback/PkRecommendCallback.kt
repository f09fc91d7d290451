/*
 * Callbacks for rival recommendation: two error paths, rival status changes, and a loaded response
 * that may be null.
 */
package g.a.a.b.a.r.callback

import app.live.chatroom.proto.LinkLeaveData
import app.live.chatroom.proto.LinkGuestData
import com.bytedance.android.live.network.response.ApiResponse

interface PkRecommendCallback {

    fun onLoadError(e: Throwable)

    fun onRequestError(e: Throwable)

    fun onRivalStatusChanged(data: LinkLeaveData?)

    fun onRivalsLoaded(response: ApiResponse<LinkGuestData?>?)
}

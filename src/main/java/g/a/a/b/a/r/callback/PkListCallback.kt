/*
 * Callbacks for a PK rival list. It repeats PkRecommendCallback's four methods and adds onPkError
 * and onPkStart, without extending that interface.
 */
package g.a.a.b.a.r.callback

import app.live.chatroom.proto.LinkGuestData
import app.live.chatroom.proto.LinkLeaveData
import com.bytedance.android.live.network.response.ApiResponse

interface PkListCallback {

    fun onLoadError(e: Throwable)

    fun onRequestError(e: Throwable)

    fun onRivalStatusChanged(data: LinkLeaveData?)

    fun onRivalsLoaded(response: ApiResponse<LinkGuestData?>?)

    fun onPkError(throwable: Throwable)

    fun onPkStart()
}

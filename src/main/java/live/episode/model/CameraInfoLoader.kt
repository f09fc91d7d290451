/*
 * Fetches camera info for an episode room over the network and hands the result to
 * CameraInfoConsumer on the main thread. A camera-list message runs refreshTask, which looks up
 * the VsPlayerContext for the shared DataCenter and passes its current room to requestCameraInfo.
 * At most one request is kept in pendingRequest: a new call disposes an unfinished one, and
 * onDestroyView drops it. Errors go to ErrorLogConsumer.
 */
package live.episode.model

import app.live.message.CameraListMessage
import app.live.room.VsPlayerContext
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.chatroom.vs.camera.VSCameraApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CameraInfoLoader {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var dataCenter: DataCenter
    var pendingRequest: Disposable? = null

    constructor(dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    /**
     * Each run looks up the player context again, so it uses the room that context holds at that
     * moment; if no context is found, nothing is requested.
     */
    val refreshTask = object : Runnable {
        override fun run() {
            if (PatchProxy.proxy(
                    arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 48474
                ).isSupported
            ) {
                return
            }
            VsPlayerContext.findByCenter(dataCenter)?.let { vsPlayerContext ->
                requestCameraInfo(dataCenter, vsPlayerContext.room.value)
            }
        }
    }

    /** A camera-list update of the room: the camera info is loaded again for the current room. */
    fun onUpdateStreamInfo(message: CameraListMessage) {
        refreshTask.run()
    }

    /** The room's view is gone: a request still in flight is dropped. */
    fun onDestroyView() {
        pendingRequest?.dispose()
        pendingRequest = null
    }

    private fun requestCameraInfo(dataCenter: DataCenter, room: Room?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    dataCenter, room
                ), this, changeQuickRedirect, false, 48478
            ).isSupported
        ) {
            return
        }
        if (room == null) {
            return
        }
        // A room without episodeExtra is skipped, because the episode id is one of the request's
        // arguments.
        val episodeExtra = room.episodeExtra
        if (episodeExtra == null) {
            return
        }
        //取消上一次未完成的请求
        if (pendingRequest != null && !pendingRequest!!.isDisposed) {
            pendingRequest?.dispose()
        }
        // The call runs on an IO thread and its result comes back on the main thread. The
        // Disposable is kept so a later call or onDestroyView can cancel it.
        pendingRequest =
            NetworkManager.getInstance().getService<VSCameraApi>(VSCameraApi::class.java)
                .getCameraInfo(episodeExtra.id, room.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CameraInfoConsumer(
                        this,
                        dataCenter
                    ), ErrorLogConsumer
                )
    }
}

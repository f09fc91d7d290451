/*
 * Sends a change of the current user's link position to the server for one room and reports how
 * the request went. The companion keeps one manager at a time: start reuses it for the same room
 * id, or releases the old one and makes a new one, and getInstance gives null before the first
 * start or after release. Only one position request runs at a time, and its result arrives on the
 * main thread.
 */
package app.sytato.position

import app.link.event.SytaToReporter
import app.live.sytato.scene.LinkSceneHelper
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class LinkPositionManager private constructor(val room: Room) {

    private val disposables = CompositeDisposable()
    var isUpdating = false
        private set

    fun changePosition(position: Int) {
        // A call made while a request is in flight is dropped, not queued; the flag is cleared in
        // the success and error callbacks.
        if (isUpdating) return
        isUpdating = true
        // Gives the elapsed time sent to the reporter; a reply 120 ms after the call reports 120.
        val startTime = System.currentTimeMillis()
        disposables.add(
            NetworkManager.getInstance().getService(LinkApi::class.java)
                .updateLinkerPosition(room.id, room.id, position, LinkSceneHelper.currentScene().toLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isUpdating = false
                    SytaToReporter.reportUpdateLinkerPosition(true, position, System.currentTimeMillis() - startTime, null)
                }, { error ->
                    isUpdating = false
                    SytaToReporter.reportUpdateLinkerPosition(false, position, System.currentTimeMillis() - startTime, error)
                })
        )
    }

    companion object {
        @Volatile
        private var instance: LinkPositionManager? = null

        @JvmStatic
        fun getInstance(): LinkPositionManager? = instance

        @JvmStatic
        fun start(room: Room): LinkPositionManager {
            // A start for the same room id keeps the running manager and any request it has in
            // flight.
            instance?.let { if (it.room.id == room.id) return it }
            // Any other room first disposes the old manager's pending request and clears the
            // instance.
            release()
            return LinkPositionManager(room).also { instance = it }
        }

        @JvmStatic
        fun release() {
            instance?.disposables?.dispose()
            instance = null
        }
    }
}

/*
 * Room host that resolves a room by id in three steps: its own field, then a cache shared by every
 * instance, and only then the network. observeRoom calls the action synchronously when the room is
 * already known. Otherwise it starts a request whose result is stored in the field and the cache
 * before the action runs on the main thread. RoomDataMapper unwraps the response body, and
 * FetchErrorLogger prints the stack trace of a failed request.
 */
package room.datasource

import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.cache.BoundedLruCache
import app.logging.LogUtils
import app.common.util.rx.AutoDisposeHelper
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.live.room.config.PageContainer.Host
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.LifecycleOwner as r_2

internal class FetchRoomDataSource(private val roomId: Long) : Host {
    /**
     * Holds the in-flight request so that a later observeRoom call can cancel the earlier one.
     */
    private var disposable: Disposable?
    private var room: Room? = null

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        // Rooms already fetched, shared by all instances and keyed by room id
        private val roomCache = BoundedLruCache<Long, Room>(8)
    }

    override fun getRoom(): Room? = room

    override fun observeRoom(lifecycleOwner: r_2?, action: (Room) -> Unit) {
        if (PatchProxy.proxy(arrayOf(lifecycleOwner, action), this, changeQuickRedirect, false, 61005).isSupported) return

        if (room == null) {
            // Example: a second instance for room 42, created after the first one finished its
            // fetch, finds the room here and never reaches the network.
            room = roomCache[roomId]
        }
        val room = this.room
        if (room != null) {
            action(room)
            return
        }

        // Without a lifecycle owner, nothing is fetched and the action is never called.
        if (lifecycleOwner != null) {
            // Only the latest request can reach its action; an earlier pending one is disposed,
            // and its action is dropped.
            disposable?.dispose()
            // If the network manager or the service is null, the chain yields null, nothing is
            // requested, and disposable is cleared.
            disposable = NetworkManager.getInstance()
                ?.getService(RoomRetrofitApi::class.java)
                ?.getRoomInfoByScene(roomId, "product_detail_preview")
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.map(RoomDataMapper.instance)
                ?.`as`(AutoDisposeHelper.bind(lifecycleOwner))
                ?.subscribe({
                    if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 61003).isSupported) return@subscribe

                    this.room = it
                    roomCache.put(roomId, it)
                    action(it)
                }, FetchErrorLogger.instance)
        }
    }

    private class FetchErrorLogger : Consumer<Throwable> {
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
            val instance = FetchErrorLogger()
        }

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 61004).isSupported) return
            LogUtils.printStackTrace(3, "FetchRoomDataSource", throwable.stackTrace)
        }
    }

    private class RoomDataMapper : Function<ApiResponse<Room>, Room> {
        companion object {
            @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
            val instance = RoomDataMapper()
        }

        override fun apply(response: ApiResponse<Room>): Room {
            val patch = PatchProxy.proxy(
                arrayOf(response),
                this,
                changeQuickRedirect,
                false,
                61002
            )
            return if (patch.isSupported) {
                patch.result as Room
            } else {
                response.data
            }
        }

    }

    init {
        this.disposable = null
    }
}

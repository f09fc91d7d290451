/*
 * Keeps the latest room-synced value for one key as a versioned snapshot stream, fed by
 * onRoomDataSync and ended by onClear. waitForVersion reads that stream to give callers the value
 * once a wanted version exists, and reports start, success, timeout or error through a WaitTracker
 * for the key.
 */
package app.live.sync

import app.state.rx.ReducerStream
import app.state.rx.withLatest
import com.ss.ugc.live.sdk.message.wrsc.OnRoomDataSyncListener
import com.ss.ugc.live.sdk.message.wrsc.data.RoomDataSync
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class SyncedValue<T>(private val key: String) : OnRoomDataSyncListener {

    data class Snapshot<T>(
        val version: Long,
        val bizLogId: String,
        val value: T?,
    ) {
        companion object {
            /**
             * The empty snapshot has version 0 and a null value, so every non-null filter below
             * skips it until a sync arrives.
             */
            fun <T> empty(): Snapshot<T> = Snapshot(0L, "", null)
        }
    }

    class Holder<T : Any>(version: Long, val value: T)

    private val settingItem = ReducerStream(Snapshot.empty<T>())


    init {
        settingItem
            .withLatest()
            .filter { it.value != null }
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.value }

        settingItem
            .withLatest()
            .filter { it.value != null }
            .observeOn(AndroidSchedulers.mainThread())
            .map { Holder(it.version, it.value!!) }
    }

    fun getValue(): Snapshot<T> {
        return settingItem.value
    }

    fun waitForVersion(version: Long, timeout: Long): Observable<T> {
        // A timeout of zero or less means waiting without a time limit for the wanted version.
        val objectObservable = if (timeout <= 0) {
            settingItem
                .withLatest()
                .filter { it.value != null && it.version >= version }
        } else if (getValue().version >= version && getValue().value != null) {
            settingItem
                .withLatest()
                .filter { it.value != null }
        } else {
            // Otherwise a newer snapshot must arrive in time: for waitForVersion(5, 1000) at
            // version 3, version 5 or above must come within 1000 ms, or a TimeoutException is
            // raised and reported as a timeout.
            settingItem
                .filter { it.value != null && it.version >= version }
                .timeout(timeout, TimeUnit.MILLISECONDS)
        }

        val report = WaitTracker(key)
        return objectObservable
            .doOnSubscribe { report.start(version) }
            .doOnNext { report.success(it.version, it.bizLogId) }
            .doOnError {
                if (it is TimeoutException) report.timeout() else report.error(it)
            }
            .map { it.value!! }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onClear() {
        settingItem.onComplete()
    }

    override fun onRoomDataSync(sync: RoomDataSync) {
        settingItem.send(Snapshot(sync.version, sync.bizLogId, sync.decodeValue as T))
    }

}

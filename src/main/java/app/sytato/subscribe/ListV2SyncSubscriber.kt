/*
 * Wraps a positions response in a Single. When RoomDataSyncHelper.isSyncEnabled is true, it waits
 * through waitForVersion, using the response version and the helper's timeout, for room sync data,
 * then replaces data.users with that data's link users. The same response object is emitted
 * whether sync is off, the wait yields data, or the wait errors.
 */
package app.sytato.subscribe

import app.interact.audience.AudienceEventTracker
import app.sytato.platform.model.SytaToPositionsResponse
import app.live.sync.RoomSytaToSyncStore
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdkapi.depend.model.live.linker.RoomSytaToSyncData
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class ListV2SyncSubscriber(
    val source: ApiResponse<SytaToPositionsResponse>,
    val syncModel: RoomSytaToSyncStore
) : SingleOnSubscribe<ApiResponse<SytaToPositionsResponse>> {
    override fun subscribe(emitter: SingleEmitter<ApiResponse<SytaToPositionsResponse>>) {
        // Returns after this emit, so the wait is not subscribed.
        if (!RoomDataSyncHelper.isSyncEnabled) {
            emitter.onSuccess(source)
            return
        }
        val t0 = System.currentTimeMillis()
        // take(1) uses only the first synced item, so users is written and onSuccess called once.
        syncModel.roomSytaToSync
            .waitForVersion(source.data.version, RoomDataSyncHelper.getSyncTimeoutMs())
            .take(1)
            .subscribe(
                { linkerSync: RoomSytaToSyncData ->
                    AudienceEventTracker.reportWrdsUserListForApi(
                        wrdsMethod = "list_v2",
                        version = source.data.version,
                        startTs = t0,
                        status = AudienceEventTracker.WrdsStatusType.Success
                    )
                    // Mutates the response in place, so any other holder of source sees the new
                    // users list.
                    source.data.users = linkerSync.mLinkUsers
                    emitter.onSuccess(source)
                },
                { err: Throwable ->
                    AudienceEventTracker.reportWrdsUserListForApi(
                        wrdsMethod = "list_v2",
                        version = source.data.version,
                        startTs = t0,
                        status = AudienceEventTracker.WrdsStatusType.Timeout
                    )
                    // Any error from the wait is reported as Timeout, and the response keeps the
                    // server's users.
                    emitter.onSuccess(source)
                }
            )
    }
}

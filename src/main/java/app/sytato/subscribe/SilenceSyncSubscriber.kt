/*
 * Wraps a LinkedUsersInfo response in a Single. When RoomDataSyncHelper.isSyncEnabled is true, it
 * waits through waitForVersion, using the response version and the helper timeout, for one item of
 * room sync data, and replaces the response's linkedUsers with its link users. The same response
 * object is emitted whether sync is off, the wait yields data, or it errors, and the outcome is
 * reported to AudienceEventTracker under the silence label.
 */
package app.sytato.subscribe

import app.interact.audience.AudienceEventTracker
import app.interact.model.LinkedUsersInfo
import app.live.sync.RoomSytaToSyncStore
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdkapi.depend.model.live.linker.RoomSytaToSyncData
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class SilenceSyncSubscriber(
    val source: ApiResponse<LinkedUsersInfo>,
    val syncModel: RoomSytaToSyncStore
) : SingleOnSubscribe<ApiResponse<LinkedUsersInfo>> {
    override fun subscribe(emitter: SingleEmitter<ApiResponse<LinkedUsersInfo>>) {
        // Returns here so the wait below does not run after this emit.
        if (!RoomDataSyncHelper.isSyncEnabled) {
            emitter.onSuccess(source)
            return
        }
        val t0 = System.currentTimeMillis()
        // Only the first item from the wait is used; later items would otherwise rerun the
        // callback and overwrite linkedUsers again.
        syncModel.roomSytaToSync
            .waitForVersion(source.data.version, RoomDataSyncHelper.getSyncTimeoutMs())
            .take(1)
            .subscribe(
                { linkerSync: RoomSytaToSyncData ->
                    AudienceEventTracker.reportWrdsUserListForApi(
                        wrdsMethod = "silence",
                        version = source.data.version,
                        startTs = t0,
                        status = AudienceEventTracker.WrdsStatusType.Success
                    )
                    source.data.linkedUsers = linkerSync.mLinkUsers
                    emitter.onSuccess(source)
                },
                { err: Throwable ->
                    AudienceEventTracker.reportWrdsUserListForApi(
                        wrdsMethod = "silence",
                        version = source.data.version,
                        startTs = t0,
                        status = AudienceEventTracker.WrdsStatusType.Timeout
                    )
                    // An error of any kind ends up here, is reported as Timeout, and the original
                    // response is emitted instead of an error.
                    emitter.onSuccess(source)
                }
            )
    }
}

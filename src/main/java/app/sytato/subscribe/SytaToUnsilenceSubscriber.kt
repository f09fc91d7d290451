/*
 * Wraps an API response in a Single that emits it once its linked-user list has been brought in
 * line with the room's sync store. When sync is off, the response goes out unchanged at once.
 * Otherwise it waits, up to the helper's timeout, for the store to reach the response's version,
 * then swaps in the synced users. If the wait fails, the response is emitted as it came. Each
 * waited outcome is reported with its start time, and the Single never signals an error.
 */
package app.sytato.subscribe

import app.interact.audience.AudienceEventTracker
import app.interact.model.LinkedUserList
import app.live.sync.RoomSytaToSyncStore
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdkapi.depend.model.live.linker.RoomSytaToSyncData
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer

/**
 * 解除静音（unSilence）时同步连麦用户列表的订阅者
 */
class SytaToUnsilenceSubscriber(
    val result: ApiResponse3<LinkedUserList>,
    val service: RoomSytaToSyncStore
) : SingleOnSubscribe<ApiResponse3<LinkedUserList>> {
    override fun subscribe(emitter: SingleEmitter<ApiResponse3<LinkedUserList>>) {
        if (!RoomDataSyncHelper.isSyncEnabled) {
            emitter.onSuccess(result);
            return
        }
        val startTime = System.currentTimeMillis()
        // Waits for the store's data at the version that the response carries; take(1) keeps only
        // the first match, so onSuccess is called once.
        service.roomSytaToSync.waitForVersion(result.data.version, RoomDataSyncHelper.getSyncTimeoutMs())
            .take(1)
            .subscribe(
                object : Consumer<RoomSytaToSyncData> {
                    override fun accept(data: RoomSytaToSyncData) {
                        AudienceEventTracker.reportWrdsUserListForApi(
                            "unSilence",
                            result.data.version,
                            startTime,
                            AudienceEventTracker.WrdsStatusType.Success
                        )
                        // Replaces the list returned by the API with the users from the synced
                        // data.
                        result.data.linkedUsers = data.mLinkUsers
                        emitter.onSuccess(result)
                    }
                },
                object : Consumer<Throwable> {
                    // Any error, not only a timeout, is reported as Timeout, and the response
                    // keeps its original users.
                    override fun accept(t: Throwable?) {
                        AudienceEventTracker.reportWrdsUserListForApi(
                            "unSilence",
                            result.data.version,
                            startTime,
                            AudienceEventTracker.WrdsStatusType.Timeout
                        )
                        emitter.onSuccess(result)
                    }
                }
            )
    }
}

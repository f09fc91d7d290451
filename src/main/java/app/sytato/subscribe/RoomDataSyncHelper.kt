/*
 * Holds the settings lookup, sync-store lookup and on/off flag shared by the room-data sync
 * wrappers. It also builds per-API Singles that take a server response, wait for synced room data
 * matching the response's version, and copy its link user list into the response. Each builder
 * either runs an inline SingleOnSubscribe or hands the response and store to a separate subscriber
 * class. Every inline builder first checks isSyncEnabled and, when it is false, emits the response
 * untouched. shouldSyncMessage applies the same flag plus a message-type filter to linker
 * messages.
 */
package app.sytato.subscribe

import app.common.image.ensureWrdsManager
import app.interact.audience.AudienceEventTracker
import app.interact.model.LinkedUserList
import app.interact.model.LinkedUsersInfo
import app.interact.model.LinkedUsersInfo2
import app.interact.model.SytatoSessionInfo
import app.sytato.platform.model.SytaToPositionsResponse
import app.live.chatroom.proto.LinkGuestData
import app.live.message.LinkerMessage
import app.live.room.LiveRoomViewModel
import app.live.sync.RoomSytaToSyncStore
import app.live.sync.createRoomDataSyncModel
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.linker.RoomSytaToSyncData
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * 连麦接口响应与 WRDS 房间数据同步的 Helper：
 * 等待与响应版本对应的连麦同步数据，再用其中的连麦用户列表更新响应。
 **/
object RoomDataSyncHelper {
    /**
     * Message types accepted by shouldSyncMessage; any messageType outside this set is rejected
     * even when sync is on.
     */
    private val allowedTypes = setOf<Int>(6, 7, 11, 12, 33)

    private val otherTypes = setOf<Int>(8, 12, 13, 5, 9)

    /**
     * Reads the setting each time it is called rather than caching it, and converts it with
     * toLong; for example, a setting of 3000 gives 3000L, which is passed as the waitForVersion
     * timeout.
     */
    @JvmStatic
    fun getSyncTimeoutMs(): Long = LiveSettingKeys.LIVE_TALK_ROOM_SUPPORT_ROOM_DATA_SYNC_TIMEOUT_MS.value.toLong()

    /** 取当前房间的同步模型，没有时用房间的 WRDSManager 新建并保存 */
    @JvmStatic
    fun getSyncModel(): RoomSytaToSyncStore {
        // The !! throws a NullPointerException if getOrCreate returns null, so this must run where
        // a room view model can be obtained.
        val room = LiveRoomViewModel.getOrCreate()!!
        // Writing the new store into getLinkRoomSyncViewModel().value means the next call finds it
        // there and reuses it instead of building another.
        return room.getLinkRoomSyncViewModel().value ?: room.run {
            ensureWrdsManager(this).createRoomDataSyncModel { RoomSytaToSyncStore() }
                .also {
                    getLinkRoomSyncViewModel().value = it
                }
        }
    }

    /** 同步开关，目前始终关闭 */
    internal val isSyncEnabled: Boolean
        get() = false

    @JvmStatic
    fun shouldSyncMessage(message: LinkerMessage): Boolean {
        val syncEnabled = this@RoomDataSyncHelper.isSyncEnabled
        if (!syncEnabled) return false

        // Example: with sync on, messageType 6 returns true and 8 returns false; with sync off,
        // every type returns false.
        if (message.messageType !in allowedTypes) {
            return false
        }

        return true
    }

    @JvmStatic
    fun switchScene(
        source: ApiResponse<SytatoSessionInfo>,
        syncModel: RoomSytaToSyncStore = getSyncModel()
    ): Single<ApiResponse<SytatoSessionInfo>> {
        // Single.create runs this subscribe on each subscription, so subscribing twice starts two
        // waits, reports twice, and may write linkedUsers into the same response twice.
        return Single.create(object : SingleOnSubscribe<ApiResponse<SytatoSessionInfo>> {
            override fun subscribe(emitter: SingleEmitter<ApiResponse<SytatoSessionInfo>>) {
                // Returns right after emitting, so the wait below does not start.
                if (!isSyncEnabled) {
                    emitter.onSuccess(source)
                    return
                }
                // t0 is taken just before the wait starts and is passed as startTs to both the
                // success and timeout reports.
                val t0 = System.currentTimeMillis()
                syncModel.roomSytaToSync.waitForVersion(
                    source.data.version, getSyncTimeoutMs()
                ).take(1)
                    .subscribe(
                        { linkerSync: RoomSytaToSyncData ->
                            AudienceEventTracker.reportWrdsUserListForApi(
                                wrdsMethod = "switch_scene",
                                version = source.data.version,
                                startTs = t0,
                                status = AudienceEventTracker.WrdsStatusType.Success
                            )
                            // Only linkedUsers is replaced; the rest of source.data keeps the
                            // server's values, and the mutated object itself is emitted.
                            source.data.linkedUsers = linkerSync.mLinkUsers
                            emitter.onSuccess(source)
                        },
                        { err: Throwable ->
                            AudienceEventTracker.reportWrdsUserListForApi(
                                wrdsMethod = "switch_scene",
                                version = source.data.version,
                                startTs = t0,
                                status = AudienceEventTracker.WrdsStatusType.Timeout
                            )
                            // Any Throwable from the wait is reported as Timeout, and the server's
                            // original linkedUsers are kept.
                            emitter.onSuccess(source)
                        }
                    )
            }
        })
    }

    @JvmStatic
    fun joinChannel(
        source: ApiResponse<LinkGuestData>,
        syncModel: RoomSytaToSyncStore = getSyncModel()
    ): Single<ApiResponse<LinkGuestData>> {
        return Single.create(object : SingleOnSubscribe<ApiResponse<LinkGuestData>> {
            override fun subscribe(emitter: SingleEmitter<ApiResponse<LinkGuestData>>) {
                if (!isSyncEnabled) {
                    emitter.onSuccess(source)
                    return
                }
                val t0 = System.currentTimeMillis()
                syncModel.roomSytaToSync.waitForVersion(
                    source.data.version, getSyncTimeoutMs()
                ).take(1)  // 无需持续监听
                    .subscribe(
                        { linkerSync: RoomSytaToSyncData ->
                            AudienceEventTracker.reportWrdsUserListForApi(
                                wrdsMethod = "join_channel",
                                version = source.data.version,
                                startTs = t0,
                                status = AudienceEventTracker.WrdsStatusType.Success
                            )
                            // For join_channel the synced list goes into members rather than
                            // linkedUsers.
                            source.data.members = linkerSync.mLinkUsers
                            emitter.onSuccess(source)
                        },
                        { err: Throwable ->
                            AudienceEventTracker.reportWrdsUserListForApi(
                                wrdsMethod = "join_channel",
                                version = source.data.version,
                                startTs = t0,
                                status = AudienceEventTracker.WrdsStatusType.Timeout
                            )
                            emitter.onSuccess(source)
                        }
                    )
            }
        })
    }

    /**
     * Logic lives in SytaToUnsilenceSubscriber; the payload type is unchecked here.
     */
    @JvmStatic
    fun sytaToUnsilence(
        source: ApiResponse<LinkedUserList>, syncModel: RoomSytaToSyncStore = getSyncModel()
    ): Single<ApiResponse<LinkedUserList>> {
        return Single.create(SytaToUnsilenceSubscriber(source, syncModel))
    }

    @JvmStatic
    fun listV2(
        source: ApiResponse<SytaToPositionsResponse>, syncModel: RoomSytaToSyncStore = getSyncModel()
    ): Single<ApiResponse<SytaToPositionsResponse>> {
        // Same pattern as the inline builders, but the subscribe logic is in ListV2SyncSubscriber,
        // which writes the synced list into users.
        return Single.create(ListV2SyncSubscriber(source, syncModel))
    }

    @JvmStatic
    fun silence(
        source: ApiResponse<LinkedUsersInfo>, syncModel: RoomSytaToSyncStore = getSyncModel()
    ): Single<ApiResponse<LinkedUsersInfo>> {
        // Delegates to SilenceSyncSubscriber, which writes the synced list into linkedUsers and
        // reports under the silence label.
        return Single.create(SilenceSyncSubscriber(source, syncModel))
    }

    @JvmStatic
    fun updatePosition(
        source: ApiResponse<LinkedUsersInfo2>, syncModel: RoomSytaToSyncStore = getSyncModel()
    ): Single<ApiResponse<LinkedUsersInfo2>> {
        // Same flow as switchScene, reported as update_position and writing into
        // LinkedUsersInfo2.linkedUsers.
        return Single.create(object : SingleOnSubscribe<ApiResponse<LinkedUsersInfo2>> {
            override fun subscribe(emitter: SingleEmitter<ApiResponse<LinkedUsersInfo2>>) {
                if (!isSyncEnabled) {
                    emitter.onSuccess(source)
                    return
                }
                val t0 = System.currentTimeMillis()
                syncModel.roomSytaToSync.waitForVersion(
                    source.data.version, getSyncTimeoutMs()
                ).take(1)
                    .subscribe(
                        { linkerSync: RoomSytaToSyncData ->
                            AudienceEventTracker.reportWrdsUserListForApi(
                                wrdsMethod = "update_position",
                                version = source.data.version,
                                startTs = t0,
                                status = AudienceEventTracker.WrdsStatusType.Success
                            )
                            source.data.linkedUsers = linkerSync.mLinkUsers
                            emitter.onSuccess(source)
                        },
                        { err: Throwable ->
                            AudienceEventTracker.reportWrdsUserListForApi(
                                wrdsMethod = "update_position",
                                version = source.data.version,
                                startTs = t0,
                                status = AudienceEventTracker.WrdsStatusType.Timeout
                            )
                            // As in the other builders, a failed wait still emits success with the
                            // unmodified response.
                            emitter.onSuccess(source)
                        }
                    )
            }
        })
    }
}

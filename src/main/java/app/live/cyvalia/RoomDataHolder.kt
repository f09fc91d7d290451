package app.live.cyvalia

import app.common.util.rx.RxUtils
import app.live.stats.TaggedLogger
import com.bytedance.android.livesdk.chatroom.api.CyvaLiaApi
import io.reactivex.Observable
import live.util2.LiveUtils
import valvodor.model.RoomInfo

/**
 * Wraps a RoomInfo so it can be handed around as one value, and queries the fans club of its room.
 */
class RoomDataHolder(val roomData: RoomInfo) {
    private val logger = TaggedLogger("CyvaLiaRepository", null)

    /**
     * The room's fans club for the current user (club, group page schema, join incentive and scene);
     * each answer and error is logged, results come on the main thread.
     */
    fun query(): Observable<CyvaliaResponse> =
        RxUtils.applySchedulers(
            LiveUtils.createApi(CyvaLiaApi::class.java)
                .queryRoomCyvaLia(roomData.ownerUserId, roomData.id)
                .map(EnvelopeUnwrapper)
                .doOnNext(SuccessConsumer(logger))
                .doOnError(ErrorConsumer(logger))
        )
}

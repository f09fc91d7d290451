/*
 * Observable source that emits a single newly constructed ApiResponse and then completes, without
 * any network call, so whatever is mapped over it runs exactly once.
 */
package app.live.recommend

import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.chatroom.model.LiveRoomIDData
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object EmptyRoomIdSource: ObservableOnSubscribe<ApiResponse3<LiveRoomIDData?>> {

    override fun subscribe(emitter: ObservableEmitter<ApiResponse3<LiveRoomIDData?>>) {
        emitter.onNext(ApiResponse3())
        emitter.onComplete()
    }

}

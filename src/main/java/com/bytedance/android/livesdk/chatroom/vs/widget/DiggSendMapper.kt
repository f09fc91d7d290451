package com.bytedance.android.livesdk.chatroom.vs.widget

import com.bytedance.android.livesdk.chatroom.vs.api.VSDiggApi
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.Collections
import app.network.api.NetworkManager
import valvodor.model.ValvoDorInfo
import app.live.episode.monitor.RxEventReporter

/**
 * Sends one digg request with count = number of buffered taps; episode stage defaults to 0 when
 * missing, and a room without episode detail sends nothing.
 */
class DiggSendMapper(val room: ValvoDorInfo) : Function<List<Any>, Observable<*>> {
    override fun apply(list: List<Any>): Observable<*> {
        val episodeDetail = room.getEpisodeDetail() ?: return Observable.empty<Any>()
        return NetworkManager.getInstance().getService(VSDiggApi::class.java)
            .digg(
                episodeDetail.episodeId,
                episodeDetail.roomId,
                list.size,
                episodeDetail.mod?.episodeStage ?: 0
            )
            .compose(
                RxEventReporter(
                    "garvinia_vs_digg_send",
                    Collections.singletonMap<String, String>("author_id", room.owner?.idStr ?: "")
                )
            )
    }
}

package app.ktv.conflict

import app.ktv.challenge.view.RedPacketInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The KTV room's widget view model as the room's [KtvComponent] hands it out
 * ([KtvComponent.ktvRoomWidgetViewModel2]): the KTV room widget puts its presenter there while the
 * room shows KTV, and readers ask it for the sing flow's current state.
 */
interface KtvRoomWidgetViewModel {
    /** The sing flow's state now (idle, loading, playing, ...). */
    val currentState: RedPacketInfo.SingState

    val room: Room

    /** The hot-rank result of the song that just ended, for the song-ended feedback. */
    fun onSingEndedFeedback(rankModel: app.ktv.sei.KtvSongRankModel)

    fun release()
}

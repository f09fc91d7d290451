/*
 * On each timer tick builds the ktv_sei JSON from the presenter's state and the current first
 * selected song, adds the anchor id and scene, and writes it into the presenter's live stream.
 */
package app.flow.transition

import app.ktv.sei.orderMessage
import app.live.message.AccompanimentSong
import io.reactivex.functions.Consumer
import ktv.main.scene.KtvMainSceneViewModel

class SeiPushConsumer constructor(
    song: AccompanimentSong?,
    private val presenter: AudioEffectPresenter,
    private val state: Int
) : Consumer<Long> {

    @Throws(Throwable::class)
    override fun accept(integer: Long) {
        val selectedSong = KtvMainSceneViewModel.getInstance()
            .selectedMusicList
            .value
            ?.getOrNull(0)
            ?.songDetail
        val json = orderMessage(
            state,
            selectedSong,
            presenter.room.ownerUserId
        )
        json.put("anchor_id", presenter.room.ownerUserId)
        json.put("scene", 1)
        // With liveStream set to null the tick builds the JSON but writes nothing.
        presenter.liveStream?.addSeiField("ktv_sei", json, 1, false, false)
    }
}

package app.flow.transition

import app.ktv.sei.commandMessage
import io.reactivex.functions.Consumer

/**
 * Consumer on Long. Builds a SEI command message for the given songId,
 * then sends it via MimeTorPresenter.sendSeiData.
 */
class SessionRefreshConsumer(
    private val session: MimeTorPresenter,
    private val songId: Long,
) : Consumer<Long> {

    /**
     * The emitted Long is ignored; each emission resends the same command built from songId.
     */
    override fun accept(t: Long) {
        val seiJson = commandMessage(3, songId)
        session.sendSeiData(seiJson)
    }
}

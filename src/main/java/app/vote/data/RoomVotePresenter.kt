package app.vote.data

import app.live.room.LiveRoomViewModel
import app.live.stats.TaggedLogger
import app.network.api.NetworkManager
import io.reactivex.Observable
import io.reactivex.functions.BiConsumer

class RoomVotePresenter(
    val roomContext: LiveRoomViewModel
) {
    /**
     * Asks the server for the room's current vote when [source] happens (such as "enter_room"):
     * emits the first vote of the list, or completes empty when there is none.
     */
    fun getCurrentVote(source: String): Observable<VoteInfo> =
        NetworkManager.getInstance().getService(VoteApi::class.java)
            .getVoteList(roomContext.currentRoom.value.id, source)
            .flatMap(VoteListMapper)

    /** Asks the server which type of vote the room's vote list holds when [source] happens (such as "click"). */
    fun getCurrentVoteType(source: String): Observable<Long> =
        NetworkManager.getInstance().getService(VoteApi::class.java)
            .getVoteList(roomContext.currentRoom.value.id, source)
            .map(LongValueMapper)

    companion object {
        /**
         * The formatter argument is not used; results always go through toString in
         * ResultConsumer.
         */
        fun <T> createConsumer(logger: TaggedLogger, formatter: (T)->String) : BiConsumer<T, Throwable> =
            ResultConsumer(logger)

        /**
         * Errors are logged at error level; a null result with no error logs nothing; any other
         * result is logged through toString.
         */
        class ResultConsumer<T>(private val logger: TaggedLogger) : BiConsumer<T, Throwable> {
            override fun accept(result: T?, error: Throwable?) {
                if (error != null) {
                    logger.error(error)
                } else if (result != null) {
                    logger.info(result.toString())
                }
            }
        }
    }

}

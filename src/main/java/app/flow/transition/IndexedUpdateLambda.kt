package app.flow.transition

/**
 * Lambda implementation of (index, value) -> Unit.
 * Delegates to MusicQueueManager.sendSingerState(host, index, value).
 */
class IndexedUpdateLambda(
    private val host: KtvManagerContext,
) : (Int, Long) -> Unit {

    /**
     * Forwards the slot index and value unchanged; no range check on slotIndex happens here.
     */
    override fun invoke(slotIndex: Int, value: Long) {
        MusicQueueManager.sendSingerState(host.manager, slotIndex, value)
    }
}

package app.flow.transition

/**
 * Lambda implementation of (index, value) -> Unit.
 * Same delegation to sendSingerState.
 */
class IndexedUpdateLambda2(
    private val host: KtvManagerContext,
) : (Int, Long) -> Unit {

    /**
     * Identical forwarding to sendSingerState; no validation of slotIndex or value here.
     */
    override fun invoke(slotIndex: Int, value: Long) {
        MusicQueueManager.sendSingerState(host.manager, slotIndex, value)
    }
}

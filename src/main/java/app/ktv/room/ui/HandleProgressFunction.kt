/*
 * Adapts the fragment's handleProgress to a (Long) -> Unit callback for observeSingAction.
 */
package app.ktv.room.ui

internal class HandleProgressFunction(private val receiver: KtvSingRoomView) : (Long) -> Unit {
    override fun invoke(arg: Long) = with(receiver) {
        handleProgress(arg)
    }

}

/*
 * Holds the current EmojiState and publishes each change through a BehaviorSubject; dispatch
 * replaces the state for every action without checking the prior state.
 */
package fennevan.emoji.state

import io.reactivex.subjects.BehaviorSubject

class EmojiStore {
    var state: EmojiState = EmojiState.Idle()
        set(value) {
            field = value
            // Emitting after the assignment means a subscriber that reads state in its callback
            // sees the new value.
            stateSubject.onNext(value)
        }

    /**
     * Built after state is initialised, so it starts with Idle and replays the latest state to
     * each new subscriber.
     */
    val stateSubject = BehaviorSubject.createDefault(state)

    fun getMessage(): EmojiMessage? {
        val state = this.state

        return when (state) {
            is EmojiState.Idle,
            -> null
            is EmojiState.Sending -> state.message
            is EmojiState.Showing -> state.message
            is EmojiState.Hidden -> state.message
            is EmojiState.Cancelled -> state.message
        }
    }

    fun dispatch(action: EmojiAction) {
        when(action) {
            is EmojiAction.Send -> {
                state = EmojiState.Sending(action.message)
            }
            is EmojiAction.Show -> {
                state = EmojiState.Showing(action.message)
            }
            is EmojiAction.Hide -> {
                state = EmojiState.Hidden(action.message)
            }
            is EmojiAction.Cancel -> {
                state = EmojiState.Cancelled(action.message)
            }
            is EmojiAction.Reset -> {
                state = EmojiState.Idle()
            }
        }
    }
}

/*
 * Side effects carried by stateMachine transitions in KtvChallengeViewModel2, each one applied by
 * onTransition. The objects carry no data, while the classes carry scores, seconds, a flag or the
 * dismissed song.
 */
package app.ktv.challenge3

import app.live.message.AccompanimentSong

sealed class ChallengeEvent2 {
    object ResetEvent : ChallengeEvent2()
    object RefreshEvent : ChallengeEvent2()
    object DismissEvent : ChallengeEvent2()

    class RangeEvent(val value: Long, val start: Long) : ChallengeEvent2()
    class WindowEvent(val score: Long, val start: Long) : ChallengeEvent2()
    class SpanEvent(val span: Long, val start: Long) : ChallengeEvent2()
    class SongChangeEvent(val dismissed: AccompanimentSong?, val start: Boolean, val done: Boolean) : ChallengeEvent2()
}

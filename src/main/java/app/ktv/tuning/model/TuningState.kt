/*
 * Closed set of tuning states, each carrying an optional song source; only the indexed state adds
 * an Int index.
 */
package app.ktv.tuning.model

import app.live.message.AccompanimentSong

sealed class TuningState (val source: AccompanimentSong?){
    class IndexedTuningState(source: AccompanimentSong?, val index: Int): TuningState(source)
    class IdleTuningState(source: AccompanimentSong?): TuningState(source)
    class ActiveTuningState(source: AccompanimentSong?): TuningState(source)
}

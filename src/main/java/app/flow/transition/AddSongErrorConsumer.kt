package app.flow.transition

import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.ktv.config.KtvApiReporter
import app.ktv.tuning.model.TuningState.ActiveTuningState
import app.live.message.AccompanimentSong
import app.loading.ApiException
import io.reactivex.functions.Consumer

/**
 * Consumer<Throwable> – handles errors when adding a song to the KTV queue.
 *
 * On failure:
 *   1. Report error via KtvApiReporter
 *   2. Set pageSize = 1, re-emit ActiveTuningState
 *   3. If ApiException: toast the exception prompt
 *      Else: ErrorToaster.showError
 */
class AddSongErrorConsumer(
    private val owner: MusicQueueManager,
    private val songId: Long,
    private val song: AccompanimentSong
) : Consumer<Throwable> {

    /**
     * The song is mutated before ActiveTuningState is emitted, so observers see pageSize 1.
     */
    override fun accept(throwable: Throwable) {
        KtvApiReporter.reportApiException("add_song", songId, throwable)
        KtvApiReporter.reportApiCall(false, "multi_ktv_add_song", songId, false, 0, throwable)
        song.pageSize = 1
        // Setting value requires the main thread.
        owner.eventLiveData.setValue(ActiveTuningState(song))
        // An ApiException shows its server prompt; any other error falls back to the generic
        // error toast.
        if (throwable is ApiException) {
            val apiEx = throwable as ApiException
            ToastUtils.showToast(apiEx.prompt)
        } else {
            ErrorToaster.showError(ScreenUtils2.getContext(), throwable)
        }
    }
}

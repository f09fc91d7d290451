package app.ktv.challenge3

import app.live.message.AccompanimentSong
import app.logging.LogUtils
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.common.util.safeSetValue
import app.ktv.config.KtvApiReporter
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import io.reactivex.functions.Consumer

class RankNoticeSuccessConsumer(private val startTime: Long) : Consumer<ApiResponse3> {
    override fun accept(o: ApiResponse3) {
        KtvApiReporter.reportApiCall(
            false,
            "singing_challenge_rank_notice",
            startTime,
            true,
            o.statusCode,
            logId = o.logId
        )
    }
}

class RankNoticeErrorConsumer(private val startTime: Long) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // Errors are reported twice: once as an exception and once as a failed call.
        KtvApiReporter.reportApiException("singing_challenge_rank_notice", startTime, throwable)
        KtvApiReporter.reportApiCall(
            false,
            "singing_challenge_rank_notice",
            startTime,
            false,
            e = throwable
        )
    }
}

class RemoveSongSuccessConsumer(
    song: AccompanimentSong,
    private val startTime: Long,
    private val viewModel: KtvChallengeViewModel2
) : Consumer<ApiResponse3> {
    override fun accept(r: ApiResponse3) {
        // safeSetValue is used to push the removal event to the UI.
        viewModel.uiEvent.safeSetValue(ChallengeUiEvent.SongRemoved)
        // Called on the success path too, passing the response status code.
        KtvApiReporter.reportApiFailure("remove_song", r.logId, r.statusCode, startTime)
        KtvApiReporter.reportApiCall(
            false,
            "multi_ktv_remove_song",
            startTime,
            true,
            r.statusCode,
            logId = r.logId
        )
    }
}

class RemoveSongErrorConsumer(
    private val song: AccompanimentSong,
    private val startTime: Long,
    viewModel: KtvChallengeViewModel2
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtils.error("KtvChallengeViewModel", "skipCurrentSong error:${song.songInfo.songId}")
        // The exception is reported under the name "pin_song" while the call report uses
        // "multi_ktv_remove_song".
        KtvApiReporter.reportApiException("pin_song", startTime, throwable)
        KtvApiReporter.reportApiCall(
            false,
            "multi_ktv_remove_song",
            startTime,
            false,
            e = throwable
        )
        // Shows the error using the app context from ScreenUtils2, so no view reference is held
        // here.
        ErrorToaster.showError(
            ScreenUtils2.getContext(),
            throwable
        )
    }
}

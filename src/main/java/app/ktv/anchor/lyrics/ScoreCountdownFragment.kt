/*
 * Score result dialog that counts down ten seconds on its finish button and then finishes, setting
 * the song status to 4 in the view model. loadLevelImage chooses the button label from whether the
 * song list is non-empty, and every countdown tick reuses that choice. The score is pitch count
 * per line. The loaded level is logged together with the first song's id and the live and link
 * type strings.
 */
package app.ktv.anchor.lyrics

import com.meituan.robust.ChangeQuickRedirect
import android.view.View
import app.common.util.ScreenUtils2
import app.privinix.anchor.KtvAnchorContract
import ktv.finish.KtvFinishDialog
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.ui.util.IntervalTimer
import com.bytedance.android.livesdk.ktvimpl.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class ScoreCountdownFragment : KtvFinishDialog() {

    /**
     * Written in loadLevelImage and read on every countdown tick, so the button keeps the same
     * label wording.
     */
    private var hasNextSong: Boolean = true

    /**
     * Must be assigned before getScore, loadLevelImage, onLevelLoaded or onFinish run; otherwise
     * the lateinit access throws.
     */
    lateinit var viewModel: KtvAnchorContract

    override fun createLoadDisposable(): Disposable {
        // take(10) caps the countdown at ten ticks. Completion then calls onFinish, the same path
        // as tapping the button.
        return IntervalTimer.interval(1, TimeUnit.SECONDS)
            .take(10L)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                if (hasNextSong) {
                    // The label shows 9 - t, counting down from the initial value of 10 set in
                    // loadLevelImage.
                    finishBtn?.text = ScreenUtils2.getFormattedString(R.string.garvinia_ktv_next_song_1, 9 - t)
                } else {
                    finishBtn?.text = ScreenUtils2.getFormattedString(R.string.garvinia_ktv_know, 9 - t)
                }
            }, CountdownErrorHandler, Action {
                onFinish()
            })
    }

    internal object CountdownErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun getScore(): Float {
        // For example, 6 pitches over 8 lines gives 0.75. Zero lines yields 0 instead of dividing
        // by zero.
        return viewModel.run { if (getLineCount() != 0) getPitchCount().toFloat() / getLineCount().toFloat() else 0f }
    }

    override fun loadLevelImage() {
        finishBtn?.visibility = View.VISIBLE
        // A null or empty song list counts as having no next song.
        hasNextSong = (viewModel.observeSongList().value?.size ?: 0) > 0
        if (hasNextSong) {
            finishBtn?.text = ScreenUtils2.getFormattedString(R.string.garvinia_ktv_next_song_1, 10)
            finishBtn?.setOnClickListener {
                onFinish()
            }
        } else {
            finishBtn?.text = ScreenUtils2.getFormattedString(R.string.garvinia_ktv_know, 10)
            finishBtn?.setOnClickListener {
                onFinish()
            }
        }
        super.loadLevelImage()
    }

    override fun onLevelLoaded(level: String?) {
        // Falls back to 0 when the list is null or empty, or when the first entry has no song
        // detail.
        val songId = viewModel.observeSongList().value
            ?.getOrNull(0)?.songDetail?.id
            ?: 0L
        KtvLogger.log2AnchorScoreLevel(
            songId,
            level?.uppercase(Locale.getDefault()).orEmpty(),
            getLiveTypeStr(viewModel.dataCenter),
            getLinkTypeStr(viewModel.dataCenter)
        )
    }

    override fun onFinish() {
        // The status is set before the parent's finish handling runs.
        viewModel.setSongStatus(4)
        super.onFinish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

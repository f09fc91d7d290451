package live.android.sdk.room.navi.user.info.anim

import android.view.View
import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The user-info name area's temporary subtitle (shown by UserInfoMiddleElement.showSubTitle):
 * the subtitle view takes the place of the ticket/digg view for a while, then the ticket view
 * comes back.
 */
object SubTitleAnimUtils {
    private const val FADE_MS = 200L

    /**
     * Fades [subTitleView] in over [anchorView] and back out after [durationInMs]; [onEnd] runs
     * once the anchor view shows again. Disposing the result ends it at once.
     */
    @JvmStatic
    fun playSubTitleAnim(subTitleView: TextView, anchorView: View, durationInMs: Long, onEnd: () -> Unit): Disposable {
        anchorView.animate().cancel()
        subTitleView.animate().cancel()
        subTitleView.alpha = 0f
        subTitleView.visibility = View.VISIBLE
        subTitleView.animate().alpha(1f).setDuration(FADE_MS).start()
        anchorView.animate().alpha(0f).setDuration(FADE_MS).start()
        return Observable.timer(durationInMs, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { restore(subTitleView, anchorView) }
            .subscribe {
                subTitleView.animate().alpha(0f).setDuration(FADE_MS).withEndAction {
                    subTitleView.visibility = View.GONE
                }.start()
                anchorView.animate().alpha(1f).setDuration(FADE_MS).withEndAction(onEnd).start()
            }
    }

    private fun restore(subTitleView: TextView, anchorView: View) {
        subTitleView.animate().cancel()
        anchorView.animate().cancel()
        subTitleView.visibility = View.GONE
        anchorView.alpha = 1f
    }
}

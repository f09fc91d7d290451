/*
 * Reacts to the rank entrance's animation. At start, it makes the content view visible at zero
 * alpha, shows animation view A, loads the entrance icon and puts the first page's text into view
 * A. At end, it waits five seconds on an Rx delay and then starts the widget's switch animation
 * controller from time 0. The Disposable of that wait is stored on the widget as rankDisposable,
 * so disposing that field cancels a switch that has not started yet.
 */
package rank.entrance

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.rx.RxUtils
import app.common.util.setVisibilityVisible
import app.app.common.image.loadImage
import app.rank.anim.RankEntranceData
import com.bytedance.android.livesdk.rank.dailyrank.globalrank.RankEntranceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class RankAnimationListener(
    val widget: RankEntranceWidget,
    val data: RankEntranceData
) : AnimatorListenerAdapter() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Five seconds after the animation ends, the switch loop is started.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 83842).isSupported) {
            return
        }
        RxUtils.applySchedulers(Observable.just(this).delay(5000L, TimeUnit.MILLISECONDS))
            .subscribe { t ->
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 83840).isSupported) {
                    return@subscribe
                }
                widget.switchAnimController?.start(0L)
            }.also {
                // Assigning replaces any earlier rankDisposable without disposing it.
                widget.rankDisposable = it
            }
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 83841).isSupported) {
            return
        }
        // Zero alpha with visible state keeps the content laid out but unseen.
        widget.contentView.alpha = 0f
        widget.contentView.setVisibilityVisible()
        // View A is optional; when it is null, neither visibility nor text is set.
        widget.animationViewA?.setVisibilityVisible()

        val image = widget.mRankIcon
        image.loadImage(data.icon)

        val rankView = widget.animationViewA
        if (rankView != null) {
            val rankPage = data.firstPage
            // With no first page or no content, view A shows an empty string.
            val content = rankPage?.content ?: ""
            rankView.setRankText(content)
        }
    }
}

package rank.entrance

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.app.android.base.utils.ext.rx.applySchedulers
import com.app.android.base.utils.ext.setVisibilityVisible
import com.app.android.livesdk.image.util.loadImage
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
     * Five seconds after the animation ends, a render dump is requested.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 83842).isSupported) {
            return
        }
        Observable.just(this).delay(5000L, TimeUnit.MILLISECONDS)
            .applySchedulers()
            .subscribe { t ->
                if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 83840).isSupported) {
                    return@subscribe
                }
                widget.rankRenderer?.requestDump(true, 0L)
            }.also {
                // Stored on the widget so the pending delayed request can be disposed from there.
                widget.dataSubscription = it
            }
    }

    override fun onAnimationStart(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 83841).isSupported) {
            return
        }
        // Content starts fully transparent but visible so the animation can fade it in.
        widget.contentView.alpha = 0f
        widget.contentView.setVisibilityVisible()
        widget.animationViewA?.setVisibilityVisible()

        val image = widget.rankIcon
        image.loadImage(data.icon)

        val rankView = widget.animationViewA
        // The first page's text is shown, or an empty string when there is no first page.
        if (rankView != null) {
            val rankPage = data.firstPage
            val content = rankPage?.content ?: ""
            rankView.setRankText(content)
        }
    }
}

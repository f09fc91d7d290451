/*
 * Consumes a Long from an RxJava stream and, when song ordering is enabled on the widget, shows
 * the audience entry. It makes the container and icon visible, shows the order-song view, hides
 * the score tag, records a start time and reports show and watch events. The emitted value only
 * reaches the patch redirect, because nothing in the body reads it. Several widget lookups go
 * through static patch redirects first and use the patched result when one is supported.
 */
package app.ktv.audience.sei

import android.view.View
import android.widget.TextView
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLiveStatusStr
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class SongOrderAcceptor<T>(@JvmField val widget: PriviNixAudienceWidget) :
    Consumer<Long> {

    override fun accept(t: Long) {
        if (PatchProxy.proxy(
                arrayOf(
                    t
                ),
                this,
                changeQuickRedirect,
                false,
                77516
            ).isSupported
        ) {
            return
        }
        // This static redirect covers the enabled check; when supported, its Boolean result
        // replaces isOrderSongEnabled.
        val enabledResult = PatchProxy.proxy(
            arrayOf(widget),
            null,
            PriviNixAudienceWidget.changeQuickRedirect,
            true,
            77563
        )
        // When ordering is disabled, nothing changes and nothing is reported.
        if (if (enabledResult.isSupported) enabledResult.result as Boolean else widget.isOrderSongEnabled()) {
            if (widget.containerView.visibility != View.VISIBLE) {
                widget.containerView.setVisibility(View.VISIBLE)
            }
            if (PriviNixAudienceWidget.getIconContainer(widget)?.visibility != View.VISIBLE) {
                PriviNixAudienceWidget.getIconContainer(widget)?.setVisibility(View.VISIBLE)
            }
            // The disable branch of AudienceFeatureToggleObserver measures watch durations from
            // this value.
            widget.startTimeMillis = System.currentTimeMillis()
            widget.orderSongView?.setVisibility(View.VISIBLE)
            // The score tag view comes from the patch result when supported, otherwise from
            // getScoreTagView; a null view is skipped.
            val scoreTagResult = PatchProxy.proxy(
                arrayOf(widget),
                null,
                PriviNixAudienceWidget.changeQuickRedirect,
                true,
                77579
            )
            val scoreTagView = if (scoreTagResult.isSupported) scoreTagResult.result as TextView? else widget.getScoreTagView()
            scoreTagView?.setVisibility(View.GONE)

            // 埋点
            LiveRoomViewModel.getOrCreate()?.playModeLogContext?.value?.addPlayMode(
                Int.MAX_VALUE
            )
            // The user id comes from the patch result when supported, otherwise from getUserId,
            // and is reported as a string.
            val userIdResult = PatchProxy.proxy(
                arrayOf(widget),
                null,
                PriviNixAudienceWidget.changeQuickRedirect,
                true,
                77570
            )
            KtvLogger.reportAudiencePrivinixIconShow(
                (if (userIdResult.isSupported) userIdResult.result as Long else widget.getUserId()).toString(),
                "audience",
                "order_song",
                widget.viewModelInternal?.enabledData?.value
            )
            KtvLogger.reportPlayModeRoomWatch(
                KtvLogger.getSongCategory(Int.MAX_VALUE),
                PriviNixAudienceWidget.getRoomOf(widget).ownerUserId,
                PriviNixAudienceWidget.getRoomOf(widget).id,
                getLiveStatusStr()
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Reacts to a Boolean switch for audience song ordering on a PriviNixAudienceWidget. True shows
 * the container, icon and order-song views, hides the score tag, records a start time, sets a
 * component flag and reports show and watch events. False closes any open song dialog, restores
 * the views from widget state, clears the flag and reports durations measured from that start
 * time. Each step is first offered to Robust patch redirects, and the body is skipped when one
 * handles it.
 */
package app.ktv.audience.sei

import android.view.View
import androidx.lifecycle.Observer
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.ktv.conflict.KtvComponent
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLiveTypeStr
import app.ktv.music.stats.getLiveStatusStr
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AudienceFeatureToggleObserver<T>(@JvmField val widget: PriviNixAudienceWidget) :
    Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        // When a patch redirect for this method id reports the call as supported, the patched code
        // replaces the whole body.
        if (PatchProxy.proxy(
                arrayOf(
                    t
                ),
                this,
                changeQuickRedirect,
                false,
                77517
            ).isSupported
        ) {
            return
        }
        // A null value changes nothing.
        val enable = t ?: return
        // Both widget-level redirects receive the flag as a byte, 1 for true and 0 for false; if
        // either one handles it, no views change and nothing is reported here.
        if (PatchProxy.proxy(arrayOf(widget, (if (enable) 1 else 0).toByte()), null, PriviNixAudienceWidget.changeQuickRedirect, true, 77546).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf((if (enable) 1 else 0).toByte()), widget, PriviNixAudienceWidget.changeQuickRedirect, false, 77582).isSupported) {
            return
        }
            if (enable) {
                if (widget.containerView?.visibility != View.VISIBLE) {
                    widget.containerView?.setVisibility(View.VISIBLE)
                }
                if (widget.getAnchorIconContainer()?.visibility != View.VISIBLE) {
                    widget.getAnchorIconContainer()?.setVisibility(View.VISIBLE)
                }
                ToastUtils.showToast(ResUtil.getString(R.string.garvinia_interactive_audience_feature_opened))
                widget.orderSongView?.setVisibility(View.VISIBLE)
                widget.getScoreTagView()?.setVisibility(View.GONE)
                // The disable branch subtracts this from the current time to get the seconds
                // watched.
                widget.startTimeMillis = System.currentTimeMillis()
                // The disable branch clears this with removeFlag using the same value, so the two
                // stay paired.
                KtvComponent.addFlag(4)

                // 埋点
                LiveRoomViewModel.getOrCreate()?.playModeLogContext?.value?.addPlayMode(
                    Int.MAX_VALUE
                )
                KtvLogger.reportAudiencePrivinixIconShow(
                    widget.getUserId().toString(),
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
            } else {
                // An open song dialog is dismissed before the entry view is hidden.
                if (widget.audienceSongDialog?.isShowingDialog() == true) {
                    widget.audienceSongDialog?.dismiss()
                }

                widget.orderSongView?.setVisibility(View.GONE)
                // The score tag comes back only when a song is active and scoring is on; otherwise
                // it stays gone.
                widget.getScoreTagView()?.setVisibility(if (widget.viewModelInternal?.isSongActive() == true && widget.isScoreOn) View.VISIBLE else View.GONE)
                // The icon container stays shown while the live display is on.
                if (!widget.isLiveDisplayed) {
                    widget.getAnchorIconContainer()?.setVisibility(View.GONE)
                }
                KtvComponent.removeFlag(4)

                // 埋点
                LiveRoomViewModel.getOrCreate()?.playModeLogContext?.value?.removePlayMode(
                    Int.MAX_VALUE
                )
                // Durations are whole seconds by integer division; for example, 125400 ms elapsed
                // gives 125. SongOrderAcceptor also sets startTimeMillis, so the span starts from
                // whichever of the two set it last.
                KtvLogger.reportPlayModeDurationWithDefaults(
                    KtvLogger.getSongCategory(Int.MAX_VALUE),
                    PriviNixAudienceWidget.getRoomOf(widget).ownerUserId,
                    PriviNixAudienceWidget.getRoomOf(widget).id,
                    getLiveStatusStr(),
                    (System.currentTimeMillis() - widget.startTimeMillis) / 1000
                )
                KtvLogger.reportAudienceRoomWatchDuration(
                    getLiveTypeStr(widget.dataCenter),
                    (System.currentTimeMillis() - widget.startTimeMillis) / 1000
                )
            }
    }

    companion object {
        /**
         * This redirect is consulted by the PatchProxy call in onChanged and is shared by all
         * instances.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

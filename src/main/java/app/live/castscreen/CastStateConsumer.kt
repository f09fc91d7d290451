/*
 * Updates a CastConnectDialog's status text, device name and exit-or-change button from integer
 * states delivered through an RxJava Consumer. Value 3 fills the connected view and stores the
 * quality matching the player's current resolution in the dialog's castSessionManager. Value 2
 * shows the connecting text, and value 6 changes only the status text; null or any other value
 * changes nothing.
 */
package app.live.castscreen

import android.text.TextUtils
import android.view.View
import app.common.util.ScreenUtils2
import app.live.resolution.AudienceResolution
import app.player.api.PlayerManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CastStateConsumer<T>(val screen: CastConnectDialog) : Consumer<Int?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(integer: Int?) {
        // If the patch proxy reports the call as supported, none of the state handling below runs.
        if (PatchProxy.proxy(arrayOf(integer), this, changeQuickRedirect, false, 35601).isSupported) {
            return
        }
        if (integer != null && integer == 3) {
            screen.exitLayout.visibility = View.VISIBLE
            screen.statusView.text = ScreenUtils2.getString(R.string.garvinia_cast_screen_connect_success)
            screen.deviceNameView.text = CastScreenService.getInstance()?.currentDevice2?.value?.getName()
            // The anonymous subclass supplies only the two button title resources;
            // ExitClickListener, given this consumer, does the click handling.
            screen.exitOrChangeBtn.setOnClickListener(object : ExitClickListener(this) {
                override fun getNegativeButtonTitle(): Int {
                    return R.string.garvinia_cast_screen_change
                }

                override fun getPositiveButtonTitle(): Int {
                    return R.string.garvinia_cast_screen_remind_confirm
                }
            })
            // Pick the quality that matches the player's current resolution
            var qualityData: LiveCoreSDKData.Quality? = null
            // A null room, streamUrl or qualityList skips the search, so the fallback label below
            // is used.
            val qualityList = screen.room?.streamUrl?.qualityList
            if (qualityList != null) {
                for (quality in qualityList) {
                    // First match wins: for sdkKeys [a, b, b] and resolution b, index 1 is taken.
                    // TextUtils.equals treats two nulls as equal.
                    if (TextUtils.equals(quality.sdkKey, PlayerManager.getCurrentClient()?.getCurrentResolution())) {
                        qualityData = quality
                        break
                    }
                }
            }

            if (qualityData != null) {
                screen.castSessionManager?.castScreenCurLiveQualityKey2?.value=qualityData
                // The label is built from the stored quality's name and saved next to it in
                // castScreenCurLiveQualityName2.
                val resStr = AudienceResolution.getResolutionLabel(true, screen.castSessionManager?.castScreenCurLiveQualityKey2?.value?.name)
                screen.castSessionManager?.castScreenCurLiveQualityName2?.value=resStr
                screen.exitOrChangeBtn.text = qualityData.name
            } else {
                // Without a match, a stored label is mapped back through getResolutionKey; with
                // none stored, the generic clarity string is shown.
                screen.exitOrChangeBtn.text = screen.castSessionManager?.castScreenCurLiveQualityName2?.value?.let { AudienceResolution.getResolutionKey(true, it) }
                    ?: ScreenUtils2.getString(R.string.garvinia_cast_screen_clarity)
            }

            // Only a flag that is exactly true, not null, clears the play URL.
            if (screen.castSessionManager?.castScreenPause2?.value == true) {
                screen.castSessionManager?.castLivePlayUrl2?.setValue(null)
                screen.deviceNameView.text = CastScreenService.getInstance()?.currentDevice2?.value?.getName()
            }
        }else if (integer != null && integer == 2) {
            screen.exitOrChangeBtn.setOnClickListener(object : RedPacketInfo(this) {
                override fun getNegativeButtonTitle(): Int {
                    return R.string.garvinia_cast_screen_cancel
                }

                override fun getPositiveButtonTitle(): Int {
                    return R.string.garvinia_cast_screen_remind_confirm
                }
            })
            screen.exitOrChangeBtn.text = ScreenUtils2.getString(R.string.garvinia_cast_screen_exit)
            screen.statusView.text = ScreenUtils2.getString(R.string.garvinia_cast_screen_connecting)
            screen.deviceNameView.text = CastScreenService.getInstance()?.currentDevice2?.value?.getName()
        } else if (integer != null && integer == 6) {
            // The button, its listener and the device name keep their previous state.
            screen.statusView.text = ScreenUtils2.getString(R.string.garvinia_cast_screen_connect_fail)
        }
    }

}

/*
 * Opens an avatar feature from a live-room toolbar entry when it is clicked. onLoad stores the
 * DataCenter and onUnload clears it, so onClick acts only between those two calls. A click logs
 * analytics, then, in a FragmentActivity, shows a mode dialog while the setting flag is true, or
 * otherwise switches the shared avatar type to DIGIT_AVATAR and opens the emoji dialog. Each
 * method first asks PatchProxy whether a patch handles the call, and returns early if so.
 */
package app.live.avatar

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ActivityUtils
import app.common.util.isAnchor
import live.digitavatar.AvatarType
import app.live.broadcast.toolbar.ToolbarManager3
import app.prefs.LiveSettingKeys2

class AvatarEntranceClickListener : ToolbarManager3.ToolbarListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null before onLoad and after onUnload; onClick does nothing while it is null.
     */
    private var dataCenter: DataCenter? = null

    override fun onLoad(view: View, dataCenter: DataCenter) {
        val patchRedirect = PatchProxy.proxy(
            arrayOf(view, dataCenter),
            this,
            changeQuickRedirect,
            false,
            16768
        )
        if (patchRedirect.isSupported) {
            return
        }
        this.dataCenter = dataCenter
    }

    override fun onClick(view: View?) {
        val patchRedirect = PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 16770)
        if (patchRedirect.isSupported) {
            return
        }
        val activity = ActivityUtils.getActivity(view?.context)
        // A local copy lets the null check below smart-cast it for the rest of the method.
        val dataCenter = dataCenter
        if (activity == null || dataCenter == null) return

        KtvAnalytics.logAvatarEntranceClick(dataCenter.isAnchor(false))
        // In other activity types the click is only logged and no dialog opens.
        if (activity is FragmentActivity) {
            val showModeDialog =
                LiveSettingKeys2.KTV_DIGIT_AVATAR_NO_YET_SET.value
            if (showModeDialog) {
                AvatarRecognitionDialog.showModeDialog(
                    activity,
                    activity.supportFragmentManager,
                    dataCenter,
                    false,
                    InteractType.VIDEO_TALK
                )
            } else {
                // The type is written only when it is not already DIGIT_AVATAR.
                if (!isDigitAvatar()) {
                    AvatarViewModel.getInstance()?.avatarType?.value = AvatarType.DIGIT_AVATAR
                }

                FenneVanEmojiDialog.show(activity, dataCenter, "virtual")
            }
        }
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        val patchRedirect = PatchProxy.proxy(
            arrayOf(view, dataCenter),
            this,
            changeQuickRedirect,
            false,
            16769
        )
        if (patchRedirect.isSupported) {
            return
        }
        this.dataCenter = null
    }

    private fun isDigitAvatar(): Boolean {
        val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 16767)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Boolean
        }
        // A missing view model or an unset type gives false.
        return AvatarViewModel.getInstance()?.avatarType?.value == AvatarType.DIGIT_AVATAR
    }

}

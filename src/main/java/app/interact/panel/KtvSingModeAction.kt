/*
 * Defines the sing mode entry. Its icon follows the media type held by AvatarViewModel's
 * singleton, its title is a fixed localized string, and a click is forwarded to onSingModeClick.
 * The media type is read each time getIconResId runs, so the icon only updates when the panel
 * binds the item again.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import com.bytedance.android.live.liveinteract.R
import app.live.avatar.AvatarViewModel
import app.renberex.ktv.videomode.MediaType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvSingModeAction constructor(action: PanelActionListener) : PanelItem(action) {

    override fun getIconResId(): Int {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24917)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            // A null view model, a null mediaType, or a value other than VIDEO or DIGIT_AVATAR all
            // fall through to the audio icon.
            val viewModel = AvatarViewModel.getInstance()
            val observableState = viewModel?.mediaType
            val iconResId = when (observableState?.value) {
                MediaType.VIDEO -> R.drawable.garvinia_icon_talk_room_ktv_sing_mode_video
                MediaType.DIGIT_AVATAR -> R.drawable.garvinia_icon_talk_room_ktv_sing_mode_avatar
                else -> R.drawable.garvinia_icon_talk_room_ktv_sing_mode_audio
            }
            return iconResId
        }

    override fun getTitle(): String {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24919)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return ResUtil.getString(R.string.garvinia_ktv_sing_mode_text)
        }

    override fun onItemClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 24918).isSupported) {
            return
        }
        // The click does not change the media type here; the listener handles that.
        action.onSingModeClick()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

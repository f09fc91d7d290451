package app.renberex.ktv.videomode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.accessibility.widget.CommonDialogFragment
import app.live.avatar.AvatarViewModel
import app.live.avatar.KtvAnalytics
import com.bytedance.android.live.renberex.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect

/**
 * KTV sing-mode setting ("KTVSingModeSettingDialog", opened from the talk-room panel's sing-mode
 * item): the user picks how they sing on the link, audio, video or the digital avatar. The choice
 * goes to AvatarViewModel.mediaType (which the sing-mode item's icon follows) and is reported.
 */
class SingModeDialog : CommonDialogFragment() {

    var dataCenter: DataCenter? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_dialog_ktv_sing_mode, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val current = AvatarViewModel.getInstance()?.mediaType?.value ?: MediaType.AUDIO
        bindOption(view.findViewById(R.id.sing_mode_audio), MediaType.AUDIO, current)
        bindOption(view.findViewById(R.id.sing_mode_video), MediaType.VIDEO, current)
        val avatarOption: View = view.findViewById(R.id.sing_mode_avatar)
        // The digital avatar is offered only while it may be used.
        if (AvatarViewModel.getInstance()?.digitAvatarEnabled?.value == true) {
            bindOption(avatarOption, MediaType.DIGIT_AVATAR, current)
        } else {
            avatarOption.visibility = View.GONE
        }
    }

    private fun bindOption(option: View, mode: MediaType, current: MediaType) {
        option.isSelected = mode == current
        option.setOnClickListener {
            AvatarViewModel.getInstance()?.mediaType?.value = mode
            KtvAnalytics.reportSetMode(dataCenter?.get("data_is_anchor", false) ?: false, mode)
            dismiss()
        }
    }
}

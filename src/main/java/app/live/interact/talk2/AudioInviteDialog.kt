/*
 * Builds the audio-talk invite dialog: a one-page pager holding the invite fragment, plus a top
 * bar with an optional update-position label. newInstance stores the host view, data center,
 * request page and index, and onCreateView reads them to create the fragment and set up the label.
 * getContentContainer hands the base class the top bar that onCreateView inflated, so it must not
 * be called before onCreateView.
 */
package app.live.interact.talk2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.plantform.ui.LinkNoScrollViewPager
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter

import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdkapi.service.ILiveService
import app.prefs.LiveSettingKeys2
import app.common.util.ResUtil
import app.pk.base.InteractPageView
import app.live.degrade.VoiceChatGuestContext
import app.live.interact.base.EmojiBase
import androidx.fragment.app.FragmentPagerAdapter

class AudioInviteDialog : EmojiBase() {
    companion object {

        @JvmStatic
        fun newInstance(dialog: InteractPageView, dataCenter: DataCenter, requestPage: String, portrait: Int): AudioInviteDialog {
            // These fields are set before the dialog is shown because onCreateView reads hostView,
            // dataCenter and isPortrait.
            return AudioInviteDialog().apply {
                this.hostView = dialog
                this.dataCenter = dataCenter
                this.requestPage = requestPage
                this.isPortrait = portrait
                val liveService = GarviNiaSDKContext.getServiceInternal(ILiveService::class.java) as? ILiveService
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.garvinia_dialog_interact_audio_talk, container, false)
        rootView = v
        viewPager = v.findViewById<View?>(R.id.vp) as LinkNoScrollViewPager
        // The fragment is created from the values that newInstance stored.
        inviteFragment = AudioTalkInviteContainerFragment.FACTORY.create(hostView, dataCenter, isPortrait)
        // The adapter has a count of 1 and returns the same fragment for that page.
        pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int) = if (position == 0) inviteFragment else inviteFragment

            override fun getCount(): Int = 1
        }
        viewPager.adapter = pagerAdapter
        viewPager.setCurrentItem(0)

        // The top bar is inflated without a parent; the base class gets it through
        // getContentContainer.
        topBarView = LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_guest_invite_audio_talk_top, null) as ViewGroup
        // When both pre-online settings are on and an index is set, the label is hidden and gets
        // no click handler.
        if (LiveSettingKeys2.VOICE_CHAT_PRE_ONLINE_ON.value == true && LiveSettingKeys.LIVE_VOICE_CHAT_AUDIENCE_SHOW_PRE_ONLINE.value == true && isPortrait != -1) {
            topBarView.findViewById<TextView>(R.id.tv_update_position).visibility = View.GONE
            return rootView
        }
        // The label shows the index 1-based; a stored index of 2 is shown as "3".
        if (isPortrait != -1) {
            topBarView.findViewById<TextView>(R.id.tv_update_position).visibility = View.VISIBLE
            topBarView.findViewById<TextView>(R.id.tv_update_position).text =
                ResUtil.getFormattedString(R.string.garvinia_interact_update_position, (isPortrait + 1).toString())
            topBarView.findViewById<TextView>(R.id.tv_update_position).setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    // A click stores the 0-based index in the guest context, if one exists, and
                    // then dismisses the host view.
                    VoiceChatGuestContext.get()?.setSeatIndex(isPortrait)
                    hostView.dismiss()
                }
            })
            return rootView;
        }
        // This is reached only when isPortrait is still -1.
        topBarView.findViewById<TextView>(R.id.tv_update_position).visibility = View.GONE
        return rootView;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getContentContainer(): ViewGroup {
        return topBarView
    }

    override fun getDimAmount(): Float {
        return 432f
    }

    override fun getTitle(): String {
        return ""
    }

    protected lateinit var pagerAdapter: FragmentPagerAdapter

    lateinit var inviteFragment: AudioTalkInviteContainerFragment

    private var dataCenter: DataCenter? = null

    var requestPage = ""

    private lateinit var viewPager: LinkNoScrollViewPager

    /**
     * -1 means no index; any other value is a 0-based seat index that is shown as value + 1.
     */
    private var isPortrait = -1

    /**
     * It is assigned only in onCreateView.
     */
    private lateinit var topBarView: ViewGroup

    private lateinit var rootView: View
}

/*
 * Builds an audio-talk invite dialog page: a one-page pager holding an InviteContainerFragment,
 * plus a separate top bar with an optional seat button. The companion newInstance sets hostView,
 * dataCenter, requestPage and position, which onCreateView reads, so it must run before the view
 * is created. Each override first asks PatchProxy, and when a patch reports the call as supported
 * its result replaces the body.
 */
package app.live.interact.evronex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.util.ScreenUtils2
import app.event3.findViewModel
import app.link.event.SytaToReporter
import app.live.interact.base.EmojiBase
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.live.room.LiveRoomViewModel
import app.pk.base.InteractPageView
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.plantform.ui.LinkNoScrollViewPager
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.fragment.app.FragmentPagerAdapter

class AudioTalkInviteFragment : EmojiBase() {
    lateinit var rootView: View
    lateinit var viewPager: LinkNoScrollViewPager
    lateinit var pagerAdapter: FragmentPagerAdapter
    lateinit var inviteDialogFragment: InviteContainerFragment
    var dataCenter: DataCenter? = null
    lateinit var topBarView: ViewGroup

    /**
     * Returns the top bar rather than the inflated root, so the host places topBarView as the
     * container; it is assigned only when hostView was non-null in onCreateView.
     */
    override fun getContentContainer(): ViewGroup {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 22386)
            return if (result.isSupported) {
                result.result as ViewGroup
            } else {
                topBarView
            }
        }

    override fun getTitle(): String = ""

    override fun getDimAmount(): Float = 432f

    /**
     * Zero-based seat index; -1 means no seat was given, which hides the position button.
     */
    var position = -1

    var requestPage = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 22375).isSupported) {
                field = value
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 22377)
        if (result.isSupported) {
            return result.result as View
        }
        rootView = inflater.inflate(R.layout.garvinia_dialog_interact_audio_talk, container, false)
        viewPager = rootView.findViewById(R.id.vp)

        // Without a host dialog nothing can be embedded, so the missing host is reported and the
        // bare root is returned with no adapter or top bar.
        val owner = this.hostView
        if (owner == null) {
            SytaToReporter.reportFenneVanInviteDialogIsNull("EvroNexGuestInviteFragment")
            return rootView
        }

        inviteDialogFragment = InviteContainerFragment.newInstance(owner, dataCenter, position)
        // The adapter always returns the same instance, so the pager has exactly one page, at
        // index 0.
        pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = inviteDialogFragment
            override fun getCount(): Int = 1
        }
        viewPager.adapter = pagerAdapter
        viewPager.currentItem = 0

        // Inflated with no parent, so it is not attached here; the host gets it through
        // getContentContainer.
        topBarView = LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_guest_invite_audio_talk_top, null) as ViewGroup

        val scene = (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.evroNexRoomSubScene?.value?.currentScene
        // Hidden when no seat was given or the sub-scene is 13; otherwise the label shows the
        // one-based seat, e.g. position 2 shows "3".
        if (position == -1 || (scene != null && scene.scene == 13)) {
            topBarView.findViewById<TextView>(R.id.tv_update_position).visibility = View.GONE
        } else {
            topBarView.findViewById<TextView>(R.id.tv_update_position).visibility = View.VISIBLE
            topBarView.findViewById<TextView>(R.id.tv_update_position).text =
                ScreenUtils2.getFormattedString(R.string.garvinia_interact_update_position, (position + 1).toString())
            topBarView.findViewById<TextView>(R.id.tv_update_position).setOnClickListener {
                // The scene is read again at click time, because it may have changed while the
                // dialog was open.
                val scene = (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.evroNexRoomSubScene?.value?.currentScene
                // Scene 12 passes the zero-based position and any other scene passes the one-based
                // one: position 2 sends 2 in scene 12 and 3 otherwise. With no service the call is
                // skipped, but the host is still dismissed.
                if (scene != null && scene.scene == 12) {
                    GuestEvroNexService.getService()?.onUserKicked(position.toLong())
                } else {
                    GuestEvroNexService.getService()?.onUserKicked((position + 1).toLong())
                }
                hostView.dismiss()
            }
        }

        return rootView
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 22388).isSupported) {
            return
        }
        super.onDestroyView()
        PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 22372)
    }

    companion object {
        @JvmStatic
        fun newInstance(dialog: InteractPageView, dataCenter: DataCenter, requestPage: String, position: Int): AudioTalkInviteFragment {
            val result = PatchProxy.proxy(arrayOf(dialog, dataCenter, requestPage, position), this, changeQuickRedirect, false, 22369)
            if (result.isSupported) {
                return result.result as AudioTalkInviteFragment
            }
            val fragment = AudioTalkInviteFragment()
            fragment.hostView = dialog
            fragment.dataCenter = dataCenter
            fragment.requestPage = requestPage
            fragment.position = position
            (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)
            return fragment
        }
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Hosts two invite pages, a list and a search page, in one container and swaps between them
 * whenever the DataCenter key "data_video_talk_show_invite_list_or_search" changes. onViewCreated
 * builds both pages, registers this fragment as observer and puts false. onChanged turns each
 * Boolean into a switchFragment call, and true also schedules the soft keyboard on the shared
 * handler. onDestroy cancels that pending task and unregisters the observer.
 */
package app.live.interact.evronex

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import app.common.util.ScreenUtils2
import app.common.util.pxToDp
import app.link.event.SytaToReporter
import app.live.interact.base.EmojiBase
import app.pk.base.InteractPageView
import app.ui.util.DisplayUtils
import com.bytedance.android.live.liveinteract.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InviteContainerFragment : EmojiBase(), Observer<KVData> {

    /**
     * Set in onViewCreated; stays null when there is no host, which makes onChanged ignore every
     * update.
     */
    var listFragment: LinkInviteFragment2? = null
    var searchFragment: LinkInviteFragment? = null
    /**
     * The page currently shown; switchFragment hides it before showing another.
     */
    var currentFragment: Fragment? = null
    var dataCenter: DataCenter? = null
    /**
     * Holds the delayed ShowInviteListRunnable so onDestroy can cancel it.
     */
    val handler = Handler()
    var position = -1

    override fun getTitle(): String = ""

    override fun getDimAmount(): Float {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 22397)
            return if (result.isSupported) {
                result.result as Float
            } else (DisplayUtils.getScreenHeight(ScreenUtils2.getContext()) * 1.2f).pxToDp() - 48
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 22400)
        if (result.isSupported) {
            return result.result as View
        }
        return inflater.inflate(R.layout.garvinia_dialog_interact_video_talk_invite_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 22398).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)

        val owner = this.hostView
        if (owner == null) {
            SytaToReporter.reportFenneVanInviteDialogIsNull("EvroNexInviteContainerFragment")
            return
        }

        listFragment = LinkInviteFragment2.newInstance(owner, dataCenter, position)
        searchFragment = LinkInviteFragment.newInstance(owner, dataCenter, position)

        // The observer is registered before the put, so the initial false can reach onChanged and
        // add the list page first.
        dataCenter?.observe("data_video_talk_show_invite_list_or_search", this)
        dataCenter?.put("data_video_talk_show_invite_list_or_search", false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 22399).isSupported) {
            return
        }
        super.onDestroyView()
        PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 22392)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 22396).isSupported) {
            return
        }
        super.onDestroy()
        // Drops a pending keyboard task so it cannot run against a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
        dataCenter?.removeObserver(this)
    }

    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 22394).isSupported) {
            return
        }
        if (data == null) {
            return
        }
        when (data.key) {
            "data_video_talk_show_invite_list_or_search" -> {
                val show = data.data as Boolean?
                if (searchFragment == null || listFragment == null || show == null) return
                if (show) {
                    searchFragment?.let { switchFragment(it) }
                    // The keyboard is requested 100 ms after the switch, giving the search page
                    // time to be added and shown.
                    handler.postDelayed(ShowInviteListRunnable(this), 100)
                } else {
                    listFragment?.let { switchFragment(it) }
                }
            }
        }
    }

    /**
     * A page that is not yet added is added, and the current page is hidden if there is one; an
     * added page is shown after the current one is hidden. Example: false adds the list; true
     * hides it and adds search; false again hides search and shows the list without adding it
     * again. If the page is added but currentFragment is null, nothing is committed.
     * currentFragment always becomes the given page.
     */
    fun switchFragment(fragment: Fragment) {
        if (PatchProxy.proxy(arrayOf(fragment), this, changeQuickRedirect, false, 22391).isSupported) {
            return
        }
        if (!fragment.isAdded) {
            if (currentFragment == null) {
                childFragmentManager.commit {
                    // The class name is used as the tag, so the two pages get different tags.
                    add(R.id.invite_container, fragment, fragment.javaClass.name)
                }
            } else {
                childFragmentManager.commit {
                    hide(currentFragment!!)
                    add(R.id.invite_container, fragment, fragment.javaClass.name)
                }
            }
        } else {
            currentFragment?.let {
                childFragmentManager.commit {
                    hide(it)
                    show(fragment)
                }
            }
        }
        currentFragment = fragment
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun newInstance(dialog: InteractPageView, dataCenter: DataCenter?, position: Int): InviteContainerFragment {
            val result = PatchProxy.proxy(arrayOf(dialog, dataCenter, Integer.valueOf(position)), this, changeQuickRedirect, false, 22389)
            if (result.isSupported) {
                return result.result as InviteContainerFragment
            }
            val fragment = InviteContainerFragment()
            fragment.dataCenter = dataCenter
            fragment.hostView = dialog
            fragment.position = position
            return fragment
        }
    }
}

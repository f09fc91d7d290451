/*
 * Hosts the two child pages of an audio-talk invite panel, an invite list and a search page, and
 * swaps between them in one container view. Both children are built in onViewCreated from the
 * hostView, dataCenter and listIndex that the factory set, and all three share that DataCenter. A
 * Boolean under the key data_audio_talk_show_invite_list_or_search picks the page: true shows
 * search and opens the keyboard after a delay, and false shows the list. The children write that
 * key themselves to switch pages, and onDestroy drops the observer and any pending keyboard task.
 */
package app.live.interact.talk2

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.util.DisplayUtils
import app.common.util.ScreenUtils2
import app.common.util.pxToDp
import app.link.event.SytaToReporter
import app.live.interact.base.EmojiBase
import app.pk.base.InteractPageView
import com.bytedance.android.live.renberex.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData

class AudioTalkInviteContainerFragment : EmojiBase(), Observer<KVData> {

  companion object {
    @JvmField
    val FACTORY = Factory()

    class Factory {
      // Dependencies are set as fields rather than arguments, so they are lost if the system
      // recreates the fragment; onViewCreated then finds hostView null and only reports it.
      fun create(presenter: InteractPageView?, dataCenter: DataCenter?, listIndex: Int): AudioTalkInviteContainerFragment {
        val audioTalkInviteContainerFragment = AudioTalkInviteContainerFragment()
        audioTalkInviteContainerFragment.dataCenter = dataCenter
        audioTalkInviteContainerFragment.hostView = presenter
        audioTalkInviteContainerFragment.listIndex = listIndex

        return audioTalkInviteContainerFragment
      }
    }
  }

  private var inviteListFragment: InviteListFragment? = null
  var searchFragment: SearchInviteFragment? = null
  private var dataCenter: DataCenter? = null
  private var currentFragment: Fragment? = null
  private val handler : Handler = Handler()
  /**
   * Index passed unchanged to both children as their position; it stays -1 unless the factory sets
   * it.
   */
  private var listIndex: Int = -1

  override fun getTitle(): String {
    return ""
  }

  override fun getDimAmount(): Float {
    // Takes the screen width in pixels, scales it by 1.2, converts the result to dp with pxToDp,
    // then subtracts 48.
    return (DisplayUtils.getScreenWidth(ScreenUtils2.getContext()) * 1.2f).pxToDp() - 48
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.garvinia_dialog_interact_audio_talk_invite_container, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val presenter = hostView
    if (presenter == null) {
      SytaToReporter.reportFenneVanInviteDialogIsNull("AudioTalkInviteContainerFragment")
      return
    }

    val dataCenter = dataCenter
    val listIndex = listIndex
    // Both children must exist before the observer is registered, because onChanged returns early
    // while either one is null.
    inviteListFragment = InviteListFragment.create(presenter, dataCenter, listIndex)
    searchFragment = SearchInviteFragment.create(presenter, dataCenter, listIndex)

    // Registered before the put, so the false written next reaches onChanged and makes the invite
    // list the first page shown.
    dataCenter?.observe("data_audio_talk_show_invite_list_or_search", this)
    dataCenter?.put("data_audio_talk_show_invite_list_or_search", false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cancels any DelayedKeyboardRunnable still waiting out its 100 ms, since that task holds this
    // fragment.
    handler.removeCallbacksAndMessages(null)
    dataCenter?.removeObserver(this)
  }

  override fun onChanged(kvData: KVData?) {
    if (kvData == null) {
      return
    }
    when (kvData.key) {
      "data_audio_talk_show_invite_list_or_search" -> {
        val boolean = kvData.data as Boolean?
        if (searchFragment == null || inviteListFragment == null || boolean == null) {
          return
        }
        if (boolean) {
          searchFragment?.also {
            showFragment(it)

            // Show the keyboard for the search box after a short delay
            handler.postDelayed(DelayedKeyboardRunnable(this), 100)
          }
        } else {
          inviteListFragment?.also { showFragment(it) }
        }
      }
    }
  }

  /**
   * On first use, a fragment is added under its class name and any current page is hidden. A
   * fragment that is already added is shown while the current page is hidden; if it is added but
   * no page is current, nothing is committed. currentFragment is set in every case, so the next
   * call knows which page to hide.
   */
  fun showFragment(fragment: Fragment) {
    if (!fragment.isAdded) {
      if (currentFragment == null) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.invite_container, fragment, fragment.javaClass.name)
        transaction.commit()
      } else {
        val transaction = childFragmentManager.beginTransaction()
        currentFragment?.also { transaction.hide(it) }
        transaction.add(R.id.invite_container, fragment, fragment.javaClass.name)
        transaction.commit()
      }
    } else {
      currentFragment?.also {
        val transaction = childFragmentManager.beginTransaction()
        transaction.hide(it)
        transaction.show(fragment)
        transaction.commit()
      }
    }
    currentFragment = fragment
  }
}

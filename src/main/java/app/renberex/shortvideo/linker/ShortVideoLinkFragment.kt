/*
 * Embeds a short video fragment from the host app inside the linker presenter and drives its setup
 * from the lifecycle and a data center command. onStart registers the command observer and adds
 * the host fragment; when that command arrives, setUpComponent hands the fragment, a
 * ShortVideoHostListener wrapping this object and the room to the host service. onStop undoes
 * this: it removes the fragment, releases the push manager, clears the holder action and
 * unregisters the observer.
 */
package app.renberex.shortvideo.linker

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.transaction
import androidx.lifecycle.LifecycleOwner
import app.link.state.ChangeListener
import app.fragment.FragmentProvider
import app.link.event.SytaToReporter
import app.linkin.window.HolderActionListener
import app.linkin.window.RoomListener
import app.core.ServiceLocator
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.livestreamv2.core.IShortVideoPushManager

class ShortVideoLinkFragment constructor(
    val fragmentManager: FragmentManager,
    val linkCallback: HolderActionListener,
    context: Context,
    shortVideoLayout: ViewGroup,
    seatCallback: RoomListener,
    room: Room,
    dataCenter: DataCenter,
    lifecycleOwner: LifecycleOwner,
) : ShortVideoLinkerPresenter(context, shortVideoLayout, seatCallback, room, dataCenter, lifecycleOwner), LinkerListener,
    ChangeListener<KVData> {
    companion object {
        /**
         * Every method here passes this to PatchProxy.proxy and skips its own body when the call
         * is reported as supported.
         */
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until setupShortVideoStartPage runs, so setUpComponent does nothing before onStart.
     */
    var hostFragment: FragmentProvider? = null
    var pushManager: IShortVideoPushManager? = null

    // One instance, so that removeObserver removes the observer added in onStart
    private val setUpComponentObserver = FunctionObserver { data: KVData -> onChanged(data) }

    private fun setupShortVideoStartPage() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26039).isSupported) {
            return
        }
        hostFragment =
            ServiceLocator.getService(IHostAction::class.java).createHostShortVideoFragment("")
        // The local copy allows a smart cast; if the host service returns null, no fragment is
        // added.
        val hostFragment = hostFragment ?: return
        fragmentManager.transaction {
            // The tag lets the fragment be looked up in the fragment manager later.
            add(R.id.host_fragment_container, hostFragment.getFragment(), "live_short_video_host_fragment")
        }
        hostFragment.setListener(hostListener)
    }


    private fun setUpComponent() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26041).isSupported) {
            return
        }
        // Without a created fragment, the command is ignored.
        val hostFragment = hostFragment ?: return
        ServiceLocator.getService(IHostAction::class.java).setupComponent(
            hostFragment.getFragment(), ShortVideoHostListener(this), room
        )
    }

    /**
     * Overrides nothing, so it uses only the interface's default behaviour.
     */
    val hostListener: FragmentProvider.FragmentListener = object : FragmentProvider.FragmentListener {
    }

    override fun onStart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26042).isSupported) {
            return
        }
        super.onStart()
        dataCenter.observe("cmd_set_up_component_for_short_video_fragment", setUpComponentObserver)
        setupShortVideoStartPage()
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26038).isSupported) {
            return
        }
        super.onStop()
        hostFragment?.let {
            // A failed removal is reported under its event key with the exception text, and the
            // rest of teardown still runs.
            try {
                fragmentManager.transaction { remove(it.getFragment()) }
            } catch (e: Exception) {
                SytaToReporter.reportEvent("link_unload_short_video_exception", mutableMapOf<String, String>().apply {
                    this["exception"] = "$e"
                })
            }
        }
        pushManager?.release()
        pushManager = null
        // Passing null tells the holder that no action is active.
        linkCallback.onHolderAction(null)
        dataCenter.removeObserver(setUpComponentObserver)
    }

    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 26040).isSupported) {
            return
        }
        // Null data is ignored.
        if (data == null) {
            return
        }
        // Only this command key is handled; other keys fall through and do nothing.
        when (data.key) {
            "cmd_set_up_component_for_short_video_fragment" -> setUpComponent()
        }
    }
}

/*
 * Drives the audience-sing toolbar button: it shows a badge with the ordered-song count and, on
 * click, opens one of two song dialogs. onLoad must run first, because it stores the count
 * TextView and the DataCenter that the lazily built AnchorOrderSongViewModel needs. onLoad then
 * subscribes this presenter to orderSongCount, and onUnload removes that subscription. Every
 * method first asks PatchProxy whether a patch handles the call; when isSupported is true, the
 * patch's result replaces the method's own body. The view model and both dialogs are built once,
 * on first use, and reused afterwards.
 */
package app.ktv.anchor.order

import android.content.Context
import android.view.View
import android.widget.TextView
import app.common.util.NumberFormatter
import app.common.util.ToastUtils
import app.ktv.anchor.songs.AnchorPresetSongDialogFragment
import app.ktv.anchor.songs.AnchorSelectedDialogFragment
import app.ktv.conflict.KtvViewModelFactory
import app.ktv.groupdialog.LyricsDialogFragment
import app.ktv.music.stats.KtvLogger
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.room.LiveRoomViewModel
import live.interact.scene.RoomSceneProvider
import app.prefs.LivePluginProperties
import app.reddot.DotInfo
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

class AudienceSingPresenter(context: Context) : ToolbarManager3.ToolbarListener,
    Observer<Int> {

    private val context: Context = context
    private lateinit var dataCenter: DataCenter
    private lateinit var countTv: TextView
    /**
     * Built on first access and then reused by every later click; it gets the shared view model
     * through resolveViewModel.
     */
    private val selectedDialog by lazy {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 75781)
        if (proxy.isSupported) proxy.result as AnchorPresetSongDialogFragment
        else AnchorPresetSongDialogFragment.FACTORY.create(
            resolveViewModel(this)
        )
    }
    private val anchorDialog by lazy {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 75782)
        if (proxy.isSupported) proxy.result as AnchorSelectedDialogFragment
        else AnchorSelectedDialogFragment.create(
            resolveViewModel(this)
        )
    }
    /**
     * Scopes the view model to the hosting activity, so this.context must be a FragmentActivity or
     * the cast fails. The factory reads dataCenter, which throws if it is accessed before onLoad
     * assigns it.
     */
    private val viewModelLazy = lazy {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 75783)
        if (proxy.isSupported) proxy.result as AnchorOrderSongViewModel
        else ViewModelProviders.of(
            this.context as FragmentActivity,
            KtvViewModelFactory(
                PatchProxy.proxy(
                    arrayOf<Any>(this),
                    null,
                    changeQuickRedirect,
                    true,
                    75790
                ).let { if (it.isSupported) it.result as DataCenter else dataCenter }
            )
        )[AnchorOrderSongViewModel::class.java]
    }

    /**
     * All view-model access goes through here, so one lazy instance is shared by the count badge,
     * the click handling and both dialogs.
     */
    fun getViewModel(): AnchorOrderSongViewModel {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 75784)
        return (if (proxy.isSupported) proxy.result else viewModelLazy.value) as AnchorOrderSongViewModel
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(view, dataCenter),
                this,
                changeQuickRedirect,
                false,
                75787
            ).isSupported
        ) {
            countTv = view.findViewById(R.id.count_tv)
            // Assigned before the first getViewModel call below, because creating the view model
            // reads this field.
            this.dataCenter = dataCenter
            // Renders the current count right away instead of waiting for the next change.
            onChanged(getViewModel().orderSongCount.value)
            getViewModel().orderSongCount.observeForever(this, true)
            KtvLogger.instance.reportPrivinixIconShow(
                getViewModel().roomReportId,
                getViewModel().roomReportId,
                "interact",
                "audience_sing"
            )
        }
    }

    /**
     * A null update leaves the badge as it is. A count of 3 shows the formatted text with
     * visibility 0 (View.VISIBLE), and a count of 0 sets 8 (View.GONE), which hides the badge.
     */
    override fun onChanged(integer: Int?) {
        if (!PatchProxy.proxy(arrayOf(integer), this, changeQuickRedirect, false, 75785)
                .isSupported
        ) {
            if (integer != null) {
                // counts of 100 and more are shown as "99+"
                countTv.text = NumberFormatter.formatCount(integer.toLong())
                countTv.visibility = if (integer > 0) 0 else 8
            }
        }
    }

    override fun onClick(view: View?) {
        if (!PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 75789)
                .isSupported
        ) {
            // Clears the income red dot through the shared DataCenter on every click, even when
            // the click is then refused below.
            dataCenter.put("cmd_update_income_dot", 0)
            val value: RoomSceneProvider? =
                LiveRoomViewModel.getOrCreate()
                    ?.voiceFenneVanSubScene?.value
            // scene 10: a short video is playing, ordering songs is blocked
            if (value != null && value.currentScene?.sceneId == 10) {
                ToastUtils.showResToast(R.string.not_support_song_when_playing_short_video)
                return
            }
            // Neither dialog opens until the order-song setting has loaded; instead, the code
            // after this block requests the setting and shows a toast.
            if (getViewModel().settingLoaded) {
                val proxy = PatchProxy.proxy(
                    arrayOf(),
                    getViewModel(),
                    AnchorOrderSongViewModel.changeQuickRedirect,
                    false,
                    75772
                )
                val dialog: LyricsDialogFragment
                val orderSongOpened = if (proxy.isSupported) proxy.result else getViewModel().room.roomAuthStatus.isOrderSongOpened
                // When order-song is open, the AnchorSelectedDialogFragment is chosen and the
                // anchor pop-up preference is turned off. Otherwise the list-page show is logged
                // and the AnchorPresetSongDialogFragment is chosen.
                if (orderSongOpened as Boolean) {
                    LivePluginProperties.LIVE_KTV_INTERACTIVE_SONG_ANCHOR_POP_UP_CAN_SHOW.setValue(false)
                    val proxy2 = PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        75791
                    )
                    dialog = (if (proxy2.isSupported) proxy2.result else anchorDialog) as AnchorSelectedDialogFragment
                } else {
                    KtvLogger.instance.reportPrivinixListPageShow(
                        getViewModel().roomReportId,
                        getViewModel().enterFrom,
                        "enter"
                    )
                    val proxy3 = PatchProxy.proxy(
                        arrayOf(),
                        this,
                        changeQuickRedirect,
                        false,
                        75786
                    )
                    dialog = (if (proxy3.isSupported) proxy3.result else selectedDialog) as AnchorPresetSongDialogFragment
                }
                // The dialog instances are reused, so this check keeps a repeated click from
                // showing a dialog that is already on screen.
                if (!dialog.isShowingDialog()) {
                    dialog.showInFragmentManager(context)
                }
                KtvLogger.instance.reportPrivinixIconClick(
                    getViewModel().searchEnterFrom,
                    getViewModel().roomReportId,
                    getViewModel().roomReportId,
                    "interact",
                    "audience_sing"
                )
                // Returning here keeps the loaded path from also requesting the setting again.
                return
            }
            getViewModel().loadOrderSongSetting()
            ToastUtils.showResToast(R.string.garvinia_interactive_anchor_setting_no_refresh)
        }
    }

    override fun onUnload(view: View, center: DataCenter) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(view, center),
                this,
                changeQuickRedirect,
                false,
                75788
            ).isSupported
        ) {
            // This is the only place that removes the observer registered in onLoad.
            getViewModel().orderSongCount.removeObserver(this)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun resolveViewModel(audienceSingPresenter: AudienceSingPresenter): AnchorOrderSongViewModel {
            val proxy = PatchProxy.proxy(
                arrayOf<Any>(audienceSingPresenter),
                null,
                changeQuickRedirect,
                true,
                75792
            )
            return if (proxy.isSupported) proxy.result as AnchorOrderSongViewModel
            else audienceSingPresenter.getViewModel()
        }
    }

    /**
     * These overrides only defer to the ToolbarListener defaults.
     */
    override fun shouldShow(): Boolean {
        return super.shouldShow()
    }

    override fun getDotInfo(): DotInfo {
        return super.getDotInfo()
    }

    override fun onCommand(event: ToolbarEvent?) {
        super.onCommand(event)
    }
}

/*
 * A dialog that shows the state of a screen-cast connection and lets the user exit, switch device
 * or pick a stream clarity. onCreate must run first: it binds the lateinit views, reads the room,
 * player client and orientation from the DataCenter and creates the disposable container. It then
 * subscribes to the cast-mode and connection-status observables and registers for the panel status
 * key. The initial status picks what the views and the button show, and onChanged later handles
 * status pushes. dismiss undoes the registration, clears the subscriptions and may clear the cast
 * play URLs.
 */
package app.live.castscreen

import androidx.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cast.episode.CastScreenConnectDataContext
import app.cast.screen.ScreenProjectionLogger
import app.cast.screen.actionsheet.CastScreenActionSheet
import app.common.util.ResUtil
import app.events.EventBus
import app.live.events.StreamInfo
import app.live.resolution.AudienceResolution
import app.live.room.VsPlayerContext
import app.player.api.PlayerEventHub
import app.player.api.PlayerManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 投屏连接弹窗
 */
open class CastConnectDialog(context: Context?, internal var dataCenter: DataCenter?) :
    CastScreenDialog(context, true), Observer<KVData> {

    /**
     * Static helpers let callers outside the class, such as Java code, run the private logExit and
     * getCastSource on a given dialog.
     */
    companion object {
        @JvmStatic
        fun reportConnectResult(dialog: CastConnectDialog) {
            dialog.logExit()
        }

        @JvmStatic
        fun fetchCastSource(dialog: CastConnectDialog): String {
            return dialog.getCastSource()
        }
    }

    /**
     * Kept because showClaritySelector casts it to FragmentActivity to reach the fragment manager,
     * so it must be such an activity whenever a clarity sheet is opened.
     */
    private val mContext: Context? = context

    private lateinit var connectContainer: View
    private lateinit var mStatus: TextView
    private lateinit var mDeviceName: TextView
    private lateinit var mExitLayout: View
    private lateinit var mExitOrChangeBtn: TextView
    private lateinit var mChangeDeviceBtn: TextView
    private lateinit var backgroundView: View
    private lateinit var mCloseIcon: ImageView

    /**
     * Created in onCreate. Each subscription is added through bind and all are cleared in dismiss.
     */
    private var disposables: CompositeDisposable? = null

    private var playerClient: ILivePlayerClient? = null
    internal var castSessionManager: CastScreenConnectDataContext? = null
    internal var room: Room? = null
    /**
     * Orientation captured when the dialog opens, defaulting to 1. dismiss compares it with the
     * player view model's orientation.
     */
    private var screenOrientation = 1
    /**
     * Stays null when there is no room, and then the clarity sheet gets no items.
     */
    private var qualityNames: List<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.garvinia_layout_cast_screen_connect_portrait)
        window?.setDimAmount(0f)

        connectContainer = findViewById(R.id.connect_container)
        mStatus = findViewById(R.id.tv_connect_status)
        mDeviceName = findViewById(R.id.tv_device_name)
        mExitLayout = findViewById(R.id.layout_exit_icon)
        mExitOrChangeBtn = findViewById(R.id.tv_exit_or_change_clarity)
        mChangeDeviceBtn = findViewById(R.id.tv_change_device)
        backgroundView = findViewById(R.id.tv_background)
        mCloseIcon = findViewById(R.id.cast_screen_close_icon)

        // The dialog observes this key until dismiss removes it. onChanged reacts to the values 14
        // and 12.
        dataCenter?.observe("live_cast_screen_connect_pannel_portrait_status", this)
        castSessionManager = CastScreenConnectDataContext.find(dataCenter)
        room = dataCenter?.get<Room>("data_room", null)
        playerClient = PlayerManager.getCurrentClient()
        // Falls back to 1 when the data center is null or holds no value for the key.
        screenOrientation = dataCenter?.get("data_screen_orientation", 1) ?: 1

        val mediaPlayer = playerClient?.getEventHub() as? PlayerEventHub
        disposables = CompositeDisposable()

        room?.let {
            // distinct keeps the first occurrence in order, so names [A, B, A] become [A, B].
            qualityNames = it.streamUrl.qualityList.map { quality -> quality.name }.distinct()
        }

        // Only a true emission closes the dialog. False and null are ignored.
        CastScreenViewModel.default?.castScreenMode?.asObservable()?.subscribe({
            it?.let {
                if (it) {
                    dismiss()
                }
            }
        })?.bind()

        // Applies later status changes to the views. 2 shows connecting with the exit text, 3
        // shows success and the device name, and 6 shows failure. Other values leave the views
        // unchanged. Unlike the initial check below, 3 here neither reveals the exit layout nor
        // turns the button into a clarity picker.
        CastScreenConnectDataContext.find(dataCenter)?.getCastScreenConnectStatusByCallback()?.asObservable()?.subscribe({
            when (it) {
                2 -> {
                    mStatus.text = ResUtil.getString(R.string.garvinia_cast_screen_connecting)
                    mExitOrChangeBtn.text = ResUtil.getString(R.string.garvinia_cast_screen_exit)
                }
                3 -> {
                    mStatus.text = ResUtil.getString(R.string.garvinia_cast_screen_connect_success)
                    mDeviceName.text = CastScreenViewModel.default?.currentDevice?.value?.getName()
                }
                6 -> {
                    mStatus.text = ResUtil.getString(R.string.garvinia_cast_screen_connect_fail)
                }
            }
        })?.bind()

        mCloseIcon.visibility = View.VISIBLE

        mCloseIcon.setOnClickListener {
            dismiss()
        }

        // Default exit behaviour is to log, disconnect with the exit reason, then close.
        // setOnClickListener replaces any earlier listener, so the branches below can override
        // this one.
        mExitOrChangeBtn.setOnClickListener {
            logExit()
            CastScreenController.disConnect(ProjectionStopReason.ANCHOR_EXITTV)
            dismiss()
        }

        val name = CastScreenViewModel.default?.currentDevice?.value?.getName()

        // With no device name there is nothing to show, so the dialog closes at once and the
        // remaining listeners are never set.
        if (TextUtils.isEmpty(name)) {
            dismiss()
        } else {
            mDeviceName.text = name

            val castScreenConnectStatusByCallback =
                CastScreenConnectDataContext.find(dataCenter)?.getCastScreenConnectStatusByCallback()
            // Reads the current status value once so the views match it when the dialog opens.
            if (castScreenConnectStatusByCallback != null && castScreenConnectStatusByCallback.value == 2) {
                mExitOrChangeBtn.setOnClickListener {
                    logExit()
                    CastScreenController.disConnect(ProjectionStopReason.ANCHOR_EXITTV)
                    dismiss()
                }
                mExitOrChangeBtn.text = ResUtil.getString(R.string.garvinia_cast_screen_exit)
                mStatus.text = ResUtil.getString(R.string.garvinia_cast_screen_connecting)
                mDeviceName.text = name
            } else if (CastScreenConnectDataContext.find(dataCenter)?.getCastScreenConnectStatusByCallback()?.value == 3) {
                mExitLayout.visibility = View.VISIBLE
                mStatus.text = ResUtil.getString(R.string.garvinia_cast_screen_connect_success)
                mDeviceName.text = name
                mExitOrChangeBtn.setOnClickListener {
                    showClaritySelector("cast_screen_clarity")
                }
                // Looks for the quality whose sdkKey equals the player's current resolution and
                // shows its name. If none matches, it falls back to the stored quality name mapped
                // through getResolutionKey, or to a generic clarity label when no name is stored.
                val currentQuality = room?.streamUrl?.qualityList?.firstOrNull {
                    TextUtils.equals(it.sdkKey, PlayerManager.getCurrentClient()?.getCurrentResolution())
                }
                if (currentQuality != null) {
                    mExitOrChangeBtn.text = currentQuality.name
                } else {
                    val currentResolution = castSessionManager?.getCastScreenCurLiveQualityName()?.value?.let {
                        AudienceResolution.getResolutionKey(true, it)
                    } ?: ResUtil.getString(R.string.garvinia_cast_screen_clarity)
                    mExitOrChangeBtn.text = currentResolution
                }
            } else if (CastScreenConnectDataContext.find(dataCenter)?.getCastScreenConnectStatusByCallback()?.value == 6) {
                mStatus.text = ResUtil.getString(R.string.garvinia_cast_screen_connect_fail)
            }

            // Disconnects with the switch reason but, unlike exit, neither logs nor dismisses
            // here.
            mChangeDeviceBtn.setOnClickListener {
                CastScreenController.disConnect(
                    ProjectionStopReason.ANCHOR_SWITCH_TV
                )
            }

            mExitLayout.setOnClickListener {
                // A click that arrives while the dialog is not showing does nothing.
                if (this.isShowing) {
                    logExit()
                    CastScreenController.disConnect(
                        ProjectionStopReason.ANCHOR_EXITTV
                    )
                    this.dismiss()
                }
            }
        }
    }

    private fun getCastSource(): String {
        // Uses "more" when no request page is recorded.
        return CastScreenViewModel.default?.currentRequestPage?.value ?: "more"
    }

    private fun logExit() {
        // Checks in order: live but not yet playing gives "linking", playing gives "success", and
        // anything else gives an empty status.
        val status = if (castSessionManager?.isLiveAndNotPlaying(dataCenter) == true) {
            "linking"
        } else if (castSessionManager?.isLivePlaying(dataCenter) == true) {
            "success"
        } else {
            ""
        }
        ScreenProjectionLogger.instance.logExit(dataCenter, getCastSource(), status)
    }

    override fun dismiss() {
        super.dismiss()

        // Null when the data center has no player view model, and then the URL clearing below is
        // skipped.
        var rotation = run vsPlayerContext@ {
            val vsPlayerViewModel = VsPlayerContext.findByCenter(dataCenter) ?: return@vsPlayerContext null
            val orientationAtFirstCome = vsPlayerViewModel.orientationAfterChanged
            return@vsPlayerContext orientationAtFirstCome
        }
        // 屏幕方向未变化时清空投屏播放地址
        rotation?.let { rotationNum ->
            if (screenOrientation == rotationNum.value.toInt()) {
                // For example, if the dialog opened with orientation 1 and the view model still
                // reports 1, both URLs are set to null. If it reports 2, they are kept.
                castSessionManager?.getCastVideoPlayUrl()?.value = null
                castSessionManager?.getCastLivePlayUrl()?.value = null
            }
        }
        // Stops status pushes from reaching the views of a closed dialog.
        dataCenter?.removeObserver(
            "live_cast_screen_connect_pannel_portrait_status",
            this
        )
        // clear disposes every tracked subscription but leaves the container usable, so later bind
        // calls still add to it.
        disposables?.clear()
    }

    /**
     * Returns null and tracks nothing when called before onCreate has created the container.
     */
    fun Disposable.bind(): Boolean? {
        return disposables?.add(this)
    }

    /**
     * Builds an action sheet of clarity labels. The entry whose label equals the stored quality
     * name is marked selected.
     */
    fun showClaritySelector(tag: String) {
        val sheet = CastScreenActionSheet()
        sheet.dataCenter = dataCenter
        sheet.isPortrait = dataCenter?.get("data_is_portrait", true) ?: true

        ScreenProjectionLogger.instance.logClarityClick(dataCenter, getCastSource())

        val items = ArrayList<CastScreenActionSheet.ActionItem>()
        if (qualityNames != null) {
            // Names whose label comes back empty are skipped, so the sheet can hold fewer items
            // than there are quality names.
            for (i in (qualityNames?.indices ?: emptyList<Int>())) {
                val e = CastScreenActionSheet.ActionItem()
                val label = AudienceResolution.getResolutionLabel(
                    true, qualityNames!![i]
                )
                if (!TextUtils.isEmpty(label)) {
                    e.text = label
                    e.selected =
                        castSessionManager?.getCastScreenCurLiveQualityName()?.value == label
                    items.add(e)
                }
            }
        }

        sheet.items = items

        sheet.itemClickListener = object : CastScreenActionSheet.OnItemClickListener {
            override fun onItemClick(item: CastScreenActionSheet.ActionItem?) {
                // Closes the sheet, stores the label as the current quality name and maps it to a
                // resolution key. It then stores the matching room quality, or null, as the
                // quality key, updates the global resolution and shows the key on the button.
                sheet.dismiss()
                item?.text?.let {
                    castSessionManager?.getCastScreenCurLiveQualityName()?.value = it
                    val currentResolution = AudienceResolution.getResolutionKey(true, it)
                    castSessionManager?.getCastScreenCurLiveQualityKey()?.value =
                        room?.streamUrl?.qualityList?.firstOrNull { item ->
                            item.name == currentResolution
                        }
                    AudienceResolution.setCurrentResolutionByRoom(currentResolution)
                    mExitOrChangeBtn.text = currentResolution

                    ScreenProjectionLogger.instance.logClarityChange(dataCenter, getCastSource())
                    // Pushes 13 to the key this dialog observes. onChanged ignores 13.
                    dataCenter?.put(
                        "live_cast_screen_connect_pannel_portrait_status",
                        13
                    )
                    room?.let { room ->
                        val key = castSessionManager?.getCastScreenCurLiveQualityKey()?.value
                        // When multi-pull data is valid, both pullUrl and sdkParams are null, so
                        // the posted StreamInfo carries only the resolution and the quality key.
                        val pullUrl =
                            if (room.isMultiPullDataValid) null else room.buildPullUrl(
                                currentResolution
                            )
                        val sdkParams =
                            if (room.isMultiPullDataValid) null else room.getSdkParams(
                                currentResolution
                            )
                        val stream =
                            StreamInfo(currentResolution, pullUrl, sdkParams, key)
                        // Marked not visible before being posted on the event bus.
                        stream.visible = false
                        EventBus.getInstance().post(stream)
                    }
                }
            }
        }

        // The sheet's show and dismiss callbacks are given empty bodies.
        sheet.actionSheetListener = object : CastScreenActionSheet.VisibilityListener {
            override fun onShow() {

            }

            override fun onDismiss() {

            }

        }

        // The cast throws ClassCastException if the dialog was built with a context that is not a
        // FragmentActivity.
        sheet.showSafely(
            (mContext as FragmentActivity).supportFragmentManager, tag
        )
    }

    override fun onChanged(it: KVData?) {
        // Only Int payloads under the panel status key count. 14 returns the dialog to the
        // connecting state, restores the exit action and hides the exit layout. 12 closes the
        // dialog, and other values are ignored.
        if (it != null && it.key == "live_cast_screen_connect_pannel_portrait_status") {
            (it.data as? Int)?.let {
                when (it) {
                    14 -> {
                        mStatus.text = ResUtil.getString(R.string.garvinia_cast_screen_connecting)
                        mExitOrChangeBtn.setOnClickListener {
                            logExit()
                            CastScreenController.disConnect(ProjectionStopReason.ANCHOR_EXITTV)
                            dismiss()
                        }
                        mExitOrChangeBtn.text = ResUtil.getString(R.string.garvinia_cast_screen_exit)
                        mExitLayout.visibility = View.GONE
                    }
                    12 -> {
                        dismiss()
                    }
                }
            }
        }
    }
}

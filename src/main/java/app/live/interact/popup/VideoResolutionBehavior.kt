/*
 * Drives a toolbar button that shows the current video resolution and opens a sheet for picking
 * another one. onLoad binds the label, decides whether the button is shown, builds the sheet and
 * registers for cast-screen mode and data-center keys. A tap on a sheet item writes the choice
 * into the data center, and later success notifications come back through onChanged to update the
 * label and the selected item. currentResolution is the state shared by the label, the sheet and
 * the reports. onLoad must run before onClick because the sheet is created there, and onUnload
 * releases the subscriptions and observers.
 */
package app.live.interact.popup

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import android.content.Context
import android.graphics.Rect
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import live.util2.LiveUtils
import app.common.util.ResUtil
import app.common.util.isPortrait
import app.common.util.rx.RxUtils
import app.live.actionsheet.ActionSheet
import app.live.badge.ResolutionBadgeFactory
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.castscreen.CastScreenViewModel
import app.live.feature.LiveFeatureFlags
import app.live.resolution.AudienceResolution
import app.live.room.VsPlayerContext
import app.live.vsplayer.util.ClarityReporter
import app.logging.LogUtils
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.videoshop.context.VideoContext
import com.ss.ttvideoengine.model.VideoRef
import io.reactivex.disposables.CompositeDisposable
import live.vs.hdr.ResolutionActionSheet

internal class VideoResolutionBehavior(
    private val context: Context,
    internal val dataCenter: DataCenter
) : ToolbarListener, Observer<KVData> {

    /**
     * The instance hash code in the tag keeps log lines from separate instances apart.
     */
    private val tag = "VSToolbarVideoResolutionBehavior[${this.hashCode()}]"

    private var resolutionText: TextView? = null
    /**
     * This stays null when onLoad finds no video engine, so onClick and selectResolution then do
     * nothing.
     */
    private var resolutionSheet: ActionSheet? = null
    /**
     * This holds the display label of the active resolution. onLoad sets it only when several
     * resolutions exist, and onChanged updates it afterwards.
     */
    internal var currentResolution: String? = null
    private var videoContext: VideoContext? = null

    // 投屏状态
    private var isCastScreen = false
    /**
     * A fresh container is created in each onLoad because onUnload disposes this one, and a
     * disposed CompositeDisposable immediately disposes anything added to it.
     */
    private var disposables = CompositeDisposable()

    /** 切换的时候 Item选中态样式 更新 */
    private fun selectResolution(selectedResolutionText: String?) {
        // Null or empty text leaves the previous selection untouched, without clearing it.
        if (TextUtils.isEmpty(selectedResolutionText)) return
        resolutionSheet?.let { actionSheet ->
            ClarityReporter.clearItemSelection(actionSheet)
            // Selection is cleared first, then only the first item whose text matches exactly is
            // marked; return leaves the whole method. With no match, no item stays selected.
            actionSheet.items.forEach {
                if (TextUtils.equals(it.text, selectedResolutionText)) {
                    it.selected = true
                    return
                }
            }
        }
    }

    /** 根据显示文案的更新按钮文案 */
    private fun updateResolutionText(cut: Boolean) {
        // HDR resolutions show a badge instead of text, drawn in the rect left 0, top 7dp, right
        // 63dp, bottom 28dp, which is 63dp wide and 21dp high.
        if (AudienceResolution.isHdrResolution(currentResolution)) {
            resolutionText?.let {
                val badge = Rect(
                    0,
                    ResUtil.dpToPxInt(7f),
                    ResUtil.dpToPxInt(63f),
                    ResUtil.dpToPxInt(28f)
                )
                it.text = ResolutionBadgeFactory.createResolutionBadge(badge)
            }
        } else {
            resolutionText?.run {
                // A null resolution is shown as an empty string. The cut flag is passed straight
                // through to cutAtSpace.
                text = ClarityReporter.cutAtSpace(currentResolution ?: "", cut)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onLoad(view: View, dataCenter: DataCenter) {
        disposables = CompositeDisposable()

        VideoContext.getVideoContext(context)?.let { videoContext ->
            this.videoContext = videoContext
            // Without a video engine nothing else runs: no views are bound, no keys are observed
            // and the sheet stays null.
            if (videoContext.getVideoEngine() != null) {
                // This is computed before bindViews because it chooses which text view id is
                // looked up.
                isCastScreen = VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true ||
                    LiveFeatureFlags.isPadLayoutEnabled()
                bindViews(view)
                // 如果只有一种清晰度，则隐藏切换入口
                if (resolutionText != null && AudienceResolution.hasMultipleResolutions(this.dataCenter)) {
                    // This is set only when the label is shown. Otherwise currentResolution stays
                    // null, so no sheet item is preselected and the show report receives null.
                    currentResolution = getCurrentResolution()
                    resolutionText?.let { plv ->
                        plv.visibility = View.VISIBLE
                        updateResolutionText(isCastScreen)
                    }
                } else {
                    // This hides the whole button, not just the label.
                    view.visibility = View.GONE
                }
                // Keys are observed even when the button is hidden.
                observeCommand()
                // The sheet is built after currentResolution is set so that getResolutionItems can
                // mark the current item.
                resolutionSheet = getResolutionSheet()
                ClarityReporter.reportClarityShow(false, currentResolution, dataCenter)
                // The mode value present at load hides the button once here. The subscription
                // below reacts to later emissions.
                CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value?.let {
                    if (it) ToolbarManager2.getInstance().hide(ToolbarButton.VS_VIDEO_QUALITY.extended())
                }
                CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.asObservable()
                    ?.subscribe {
                        if (it) ToolbarManager2.getInstance().hide(ToolbarButton.VS_VIDEO_QUALITY.extended())
                        else ToolbarManager2.getInstance().show(ToolbarButton.VS_VIDEO_QUALITY.extended())
                    }?.run {
                        // Adding the subscription to disposables lets onUnload stop it.
                        RxUtils.addTo(this, disposables)
                    }
            }
        }
    }

    private fun bindViews(button: View) {
        val textId = if (isCastScreen) R.id.name else R.id.tv_content
        resolutionText = button.findViewById(textId)
    }

    private fun getCurrentResolution(): String {
        // Replays report the stored replay selection setting instead of asking the player.
        if (VsPlayerContext.findByCenter(dataCenter)?.isVSVideoReplay?.value == true) {
            return LiveSettingKeys2.VS_REPLAY_SELECTED_RESOLUTION.value
        }
        val currentResolutionCode = VsPlayerContext.findByCenter(dataCenter)?.videoCurrentResolution?.value
        // The player controller's resolution wins, then the player context's resolution code, then
        // an empty string. The chosen value is turned into a display label.
        val resolution = videoContext?.getPlayerController()?.resolution?.toString(VideoRef.TYPE_VIDEO)
            ?: currentResolutionCode ?: ""
        return AudienceResolution.getResolutionLabel(false, resolution)
    }

    private fun observeCommand() {
        // Both keys go to this observer, and onChanged tells them apart by key. The cast-screen
        // key is observed only in cast mode.
        dataCenter.observe("cmd_switch_resolution_success", this)
        if (isCastScreen) {
            dataCenter.observe("data_switch_resolution_by_cast_screen", this)
        }
    }

    private fun getResolutionSheet(): ActionSheet {
        return ResolutionActionSheet().apply {
            this.dataCenter = this@VideoResolutionBehavior.dataCenter
            // A tap outside cancels the sheet only in portrait.
            cancelableOutside = isPortrait(this@VideoResolutionBehavior.dataCenter)
            items = getResolutionItems().toMutableList()
            itemClickListener = object : ActionSheet.ItemClickListener {
                override fun onItemClick(item: ActionSheet.Item) {
                    // Tapping the item that is already selected does nothing.
                    if (item != null && !item.selected) {
                        ClarityReporter.reportClarityClick(
                            false,
                            item.text,
                            this@VideoResolutionBehavior.dataCenter
                        )
                        // In cast mode only the request is written. The label and selection wait
                        // for the data_switch_resolution_by_cast_screen notification.
                        if (isCastScreen) {
                            sendSwitchResolutionByCastScreenEvent(dataCenter, item.text)
                        } else {
                            // Outside cast mode the label and selection change at once, before any
                            // success notification arrives.
                            resolutionText?.text = ClarityReporter.cutAtSpace(item.text ?: "", true)
                            sendSwitchResolutionEvent(dataCenter, item.text)
                            selectResolution(item.text)
                        }
                    }
                }
            }
        }
    }

    /** Stores the item's resolution as the switch target, as a tap on the sheet does. */
    internal fun storeTargetResolution(item: ActionSheet.Item) {
        // Unlike a tap, this leaves the label, the selection and the reports untouched.
        sendSwitchResolutionEvent(dataCenter, item.text)
    }

    private fun sendSwitchResolutionEvent(dataCenter: DataCenter?, resolution: String?) {
        // The value is stored with cut false, while the label for the same tap uses cut true.
        dataCenter?.put("data_target_resolution", ClarityReporter.cutAtSpace(resolution ?: "", false))
    }

    private fun sendSwitchResolutionByCastScreenEvent(dataCenter: DataCenter?, resolution: String?) {
        dataCenter?.put("data_switch_resolution_by_resolution", resolution)
    }

    private fun getResolutionItems(): List<ActionSheet.Item> {
        val items: MutableList<ActionSheet.Item> = ArrayList()
        val resolutions = AudienceResolution.getResolutionNames(dataCenter)
        // Items are built in reverse order. Names [A, B, C] become items C, B, A with types 2, 1,
        // 0, so type keeps each name's index in the source list.
        for (i in resolutions.indices.reversed()) {
            val item = ActionSheet.Item()
            item.text = resolutions[i]
            // Matching uses contains, so a current label that is a substring of several names
            // marks each of those items.
            if (currentResolution != null && resolutions[i] != null && resolutions[i].contains(
                    currentResolution!!
                )
            ) {
                item.selected = true
            }
            item.type = i
            items.add(item)
        }
        return items
    }

    override fun onChanged(kvData: KVData?) {
        if (kvData == null) return
        if (TextUtils.isEmpty(kvData.key)) return

        when (kvData.key) {
            "cmd_switch_resolution_success" -> {
                // The cast requires this key's data to be a String or null.
                val resolution = kvData.data as String?
                if (resolution != null && !TextUtils.equals(resolution, currentResolution)) {
                    currentResolution = resolution
                    this.selectResolution(currentResolution)
                    updateResolutionText(isCastScreen)
                }
            }
            "data_switch_resolution_by_cast_screen" -> {
                val resolution = kvData.data as String?
                if (!TextUtils.equals(resolution, currentResolution) && isCastScreen) {
                    currentResolution = resolution
                    updateResolutionText(true)
                    selectResolution(currentResolution)
                }
            }
        }
    }

    override fun onClick(v: View) {
        // The context must be a FragmentActivity; any other context makes this cast throw.
        resolutionSheet?.showSafely((context as FragmentActivity).supportFragmentManager, "VSActionSheet")
        // 上报埋点
        ClarityReporter.reportClarityShow(true, currentResolution, dataCenter)
        // Opening the sheet also reports a click carrying the current resolution.
        ClarityReporter.reportClarityClick(false, currentResolution, dataCenter)
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        LogUtils.debug(tag, "start to Unload, dataCenter:${dataCenter.hashCode()}")
        // The subscriptions are released and the data center observers are removed.
        disposables.dispose()
        // The observer is removed for every key it registered, on the data center given to the
        // constructor.
        this.dataCenter.removeObserver(this)
    }
}

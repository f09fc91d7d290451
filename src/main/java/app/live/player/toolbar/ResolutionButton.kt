/*
 * A toolbar control that shows the current stream quality name and opens a quality picker dialog
 * on click. onLoad must run first. It stores the view and data center, and when the room offers
 * more than one quality it subscribes to three data-center keys and a play-state observer;
 * otherwise it hides the view. Key events re-match the player's current resolution to update the
 * label. The play-state level dims the button and blocks clicks. onUnload dismisses the dialog and
 * drops both subscriptions.
 */
package app.live.player.toolbar

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.live.landscape.LandscapeStyle
import app.link.state.ChangeListener
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.interaction.QualityDialog
import app.live.resolution.AudienceResolution
import app.reddot.DotInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import app.live.player.state2.PlayStateHolder
import app.player.api.PlayerManager

/**
 * 分辨率按钮
 * 负责显示清晰度标签，点击弹出清晰度选择对话框
 */
class ResolutionButton(
    private val context: Context,
    private val room: Room,
    private val keepBackground: Boolean,
    private val clickListener: View.OnClickListener
) : ToolbarManager3.ToolbarListener, Observer<KVData> {

    /**
     * Assigned in onLoad; the other methods that read it assume onLoad has already run.
     */
    private lateinit var resolutionView: View
    /**
     * Created lazily on the first accepted click and reused until onUnload.
     */
    private var qualityDialog: Dialog? = null
    private var dataCenter: DataCenter? = null
    private var qualityObserver: ChangeListener<Int?>? = null

    /** 状态非零时置灰且不响应点击 */
    private var isDegraded = false

    override fun getDotInfo(): DotInfo? = super.getDotInfo()

    override fun shouldShow(): Boolean = super.shouldShow()

    override fun onCommand(event: ToolbarEvent?) {
        super.onCommand(event)
    }

    /**
     * Reads the multi-pull quality list when its data is valid, otherwise the qualities
     * collection; two entries give true, one gives false.
     */
    fun hasMultipleQualities(room: Room): Boolean {
        if (room.isMultiPullDataValid) {
            return room.streamUrl.qualityList.size > 1
        }
        return room.streamUrl.qualities.size > 1
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.resolutionView = view
        this.dataCenter = dataCenter

        if (view is TextView && hasMultipleQualities(room)) {
            dataCenter.observe("cmd_switch_resolution_success", this)
            dataCenter.observe("data_video_resolution_degrade", this)
            dataCenter.observe("data_switch_resolution_by_cast_screen", this)

            val resView = resolutionView as TextView
            resView.visibility = View.VISIBLE
            val currentQuality = AudienceResolution.currentQuality
            // Falls back to the stream's default resolution when no quality is currently selected.
            val initialText = currentQuality?.name ?: room.streamUrl.defaultResolution
            resView.text = initialText

            // Resource id 0 clears the background in the new landscape style unless the caller
            // asked to keep it.
            if (!keepBackground && LandscapeStyle.isNewStyleEnabled()) {
                resView.setBackgroundResource(0)
            }

            qualityObserver = object : ChangeListener<Int?> {
                override fun onChanged(level: Int?) {
                    // Null levels are ignored; 0 restores full opacity and clicks, any other level
                    // dims to 0.2 and makes onClick return early.
                    if (level == null) return
                    if (level == 0) {
                        isDegraded = false
                        resolutionView.alpha = 1.0f
                    } else {
                        isDegraded = true
                        resolutionView.alpha = 0.2f
                    }
                }
            }
            PlayStateHolder.getInstance().addObserver(qualityObserver!!)
        } else {
            resolutionView.visibility = View.GONE
        }
    }

    /** 显示与播放器当前分辨率匹配的清晰度名称 */
    fun refreshQualityLabel() {
        // The label keeps its old text when there is no stream URL or list, or when no quality's
        // sdkKey equals the player's current resolution.
        var name: String? = null
        val streamUrl = room.streamUrl
        if (streamUrl != null) {
            val qualityList = streamUrl.qualityList
            if (qualityList != null) {
                for (quality in qualityList) {
                    val matches = TextUtils.equals(quality.sdkKey, PlayerManager.getCurrentClient()?.getCurrentResolution())
                    if (matches) {
                        name = quality.name
                        break
                    }
                }
            }
        }
        if (name != null) {
            (resolutionView as? TextView)?.text = name
        }
    }

    override fun onChanged(event: KVData?) {
        if (event == null) return
        // Blank keys are skipped, and only the three keys registered in onLoad refresh the label.
        if (TextUtils.isEmpty(event.key)) return
        val key = event.key
        when (key) {
            "cmd_switch_resolution_success",
            "data_video_resolution_degrade",
            "data_switch_resolution_by_cast_screen" -> refreshQualityLabel()
        }
    }

    override fun onClick(view: View) {
        // While degraded, neither the caller's listener nor the dialog runs.
        if (isDegraded) return

        clickListener.onClick(view)
        if (qualityDialog == null) {
            qualityDialog = QualityDialog(context, room, dataCenter)
        }

        // Every dialog shares the same singleton dismiss listener.
        qualityDialog?.setOnDismissListener(ResolutionDismissListener)

        // The isShowing check keeps a repeated click from showing a dialog that is already on
        // screen.
        qualityDialog?.let { d ->
            if (!d.isShowing) {
                d.show()
            }
        }
        AudienceResolution.showResolutionSettings()
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        qualityDialog?.dismiss()
        // Cleared so the next click after a reload builds a new dialog with the current data
        // center.
        qualityDialog = null

        // Unsubscribes from the data center stored in onLoad, not from the parameter.
        this.dataCenter?.removeObserver(this)
        this.dataCenter = null

        qualityObserver?.let { observer ->
            PlayStateHolder.getInstance().removeStateObserver(observer)
        }
    }
}

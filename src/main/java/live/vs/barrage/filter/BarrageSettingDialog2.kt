/*
 * Shows the barrage settings dialog and keeps a shared settings data context filled while it is
 * open. Before the base onCreate runs, initDataCenter creates and shares the context and seeds it
 * with player state and the stored barrage style. onCreate then adds the block-type switch panel
 * and binds the keyword filter panel, which hands off to a keyword dialog. It also wires the reset
 * button, which sends the default style to preferences, the event bus and the shared context. show
 * and dismiss flip the context's dialogShow flag and report how long the panel stayed open, onStop
 * stores the current style, and release disposes the context subscription.
 */
package live.vs.barrage.filter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import app.accessibility.widget.WindowUtils
import app.common.util.ToastUtils
import app.events.EventBus
import app.live.danmaku.gift.AiBarrageHelper
import app.live.danmaku.report.CommentReporter
import app.live.room.VsPlayerContext
import app.live.stats.EventTracker
import app.vs.danmaku.block.BlockTypeSwitchPanel
import app.event3.share
import app.live.room.OrientationEventReporter
import app.event3.scopedViewModel
import app.prefs.LiveSettingKeys2
import app.live.config2.BarrageStyle
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import live.barrage.setting.dialog.BaseBarrageSettingDialog
import live.search.params.EventParams
import live.util.VideoModelParser

/**
 * @Desc: 弹幕设置弹窗
 */
class BarrageSettingDialog2(context: Context, dataCenter: DataCenter) :
    BaseBarrageSettingDialog(context, dataCenter) {

    /**
     * Style held by the dialog: set in initDataCenter, replaced by the reset button, and written
     * to preferences in onStop.
     */
    private var barrageSetting: BarrageStyle? = null

    /**
     * Handle returned with the scoped data context; it stays live across dismissals until release
     * disposes it.
     */
    private var dataSubscription: Disposable? = null

    /**
     * Wall-clock millis of the last show; dismiss subtracts it, so a show at 1000 and a dismiss at
     * 4500 report 3500.
     */
    private var showStartTime: Long = 0

    private var keywordFilterDialog: BarrageFilterKeywordDialog? = null

    // 恢复默认设置按钮
    private var defaultButton: Button? = null

    private var blankArea: View? = null
    private var scrollView: NestedScrollView? = null
    private var divider: View? = null

    // 关键字屏蔽容器
    private var keywordFilterContainer: View? = null
    private var switchContainer: FrameLayout? = null

    /**
     * Owns the keyword filter section and a pending scroll task that dismiss cancels.
     */
    private val keywordFilterController = BarrageKeywordFilterPanel()

    override val layoutId: Int
        get() = R.layout.garvinia_layout_vs_barrage_setting_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every overridden or private method opens with this check: when isSupported is true it
        // returns at once, skipping its body and any super call.
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 50788).isSupported) {
            return
        }
        // Runs before super.onCreate, so the data context is shared and seeded before the base
        // setup and the panels bound below.
        initDataCenter()
        super.onCreate(savedInstanceState)
        blankArea = findViewById(R.id.garvinia_barrage_setting_blank_area)
        defaultButton = findViewById(R.id.live_barrage_setting_default)
        scrollView = findViewById(R.id.setting_scroll_view)
        divider = findViewById(R.id.divider_barrage_key_filter)
        keywordFilterContainer = findViewById(R.id.barrage_key_filter_container)
        switchContainer = findViewById(R.id.block_switch_container)
        switchContainer?.apply {
            val blockSwitch = BlockTypeSwitchPanel(this@BarrageSettingDialog2.context, null, 0).apply {
                this.mDataCenter = dataCenter
            }
            addView(blockSwitch)
        }
        // Both containers are force-unwrapped, so the layout must provide them. The click first
        // dismisses this dialog, which also closes any earlier keyword dialog, and then opens a
        // new one.
        keywordFilterController.bindView(context, dataCenter, keywordFilterContainer!!, divider!!, scrollView) {
            dismiss()
            keywordFilterDialog = BarrageFilterKeywordDialog(
                context,
                dataCenter
            ) { if (!isShowing) show() }
            keywordFilterDialog!!.show()
        }
        defaultButton?.apply {
            setOnClickListener {
                // If there is no shared instance or no default setting, nothing is saved, posted
                // or toasted.
                val defaultSetting = VSBarrageSettingDataContext.getInstance()?.createDefaultBarrageSetting()
                defaultSetting?.let { setting ->
                    barrageSetting = setting
                    // The default is stored before the event is posted and the shared value is
                    // updated, so listeners and the preference agree.
                    saveSetting(barrageSetting)
                    EventBus.getInstance().post(BarrageSettingEvent(setting))
                    VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value = barrageSetting
                    ToastUtils.showToast("已恢复默认设置")
                    defaultReportEvent()
                }
            }
        }
        blankArea?.apply {
            setOnClickListener {
                dismiss()
            }
        }
        WindowUtils.setupDialogWindow(this)
    }


    /**
     * 这里初始化通用的数据，（视极品公共的数据）
     */
    private fun initDataCenter() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50790).isSupported) {
            return
        }
        // The returned disposable is kept so release can end the context's scope.
        val (dataContext, disposable) = scopedViewModel(BarrageSettingDataContextProvider)
        dataSubscription = disposable
        with(dataContext) {
            share(this, "VSBarrageSettingDataContext")
            // This dialog always marks the stream as not vertical.
            isVerticalStream.value = false
            val playerContext = VsPlayerContext.findByCenter(dataCenter)
            // A missing player context or an unset flag both count as false.
            val isVSVideo = playerContext?.isVSVideo?.value ?: false
            this.isVSVideo.value = isVSVideo
            // 视极品视频且播放模型中有 221 对应的 videoRef 时开启蒙版
            val enableMask = playerContext?.let { player ->
                if (player.isVSVideo?.value == true) {
                    val play = player.episode.value as Episode?
                    VideoModelParser.parseVideoModel(play?.getPlayVideoModel())?.getVideoRefStr(
                        221
                    )?.isNotEmpty() ?: false
                } else false
            } ?: false
            // The mask, AI and logger values go through setIfEmpty, unlike the plain value
            // assignments above.
            barrageMaskEnable.setIfEmpty(enableMask)
            isAIDanmakuEnable.setIfEmpty(AiBarrageHelper.isAiBarrageAllowed(dataCenter))
            (playerContext?.loggerHelper?.value as? OrientationEventReporter)?.let { loggerHelper.setIfEmpty(it) }
            // The stored style is used unless it is null, its barrageArea is exactly 0f, or its
            // fontSize is null. In those cases a default is built but not stored until onStop.
            this@BarrageSettingDialog2.barrageSetting = LiveSettingKeys2.VS_BARRAGE_SETTING.get()?.run {
                if (barrageArea == 0f || fontSize == null) {
                    createDefaultBarrageSetting()
                } else this
            } ?: createDefaultBarrageSetting()
            barrageSetting.value = this@BarrageSettingDialog2.barrageSetting
        }
    }

    private fun saveSetting(setting: BarrageStyle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(setting), this, changeQuickRedirect, false, 50789).isSupported) {
            return
        }
        // A null setting leaves the stored preference unchanged.
        setting?.let {
            LiveSettingKeys2.VS_BARRAGE_SETTING.set(it)
        }
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50796).isSupported) {
            return
        }
        super.show()
        // The timestamp is taken after super.show, so the reported duration starts once the dialog
        // is shown.
        showStartTime = System.currentTimeMillis()
        CommentReporter.reportShieldCommentsSetPanelShow(dataCenter)
        VSBarrageSettingDataContext.getInstance()?.dialogShow?.value = true
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50794).isSupported) {
            return
        }
        // The duration is reported before the flag is cleared and the window closes.
        CommentReporter.reportShieldCommentsSetPanelDuration(
            dataCenter,
            System.currentTimeMillis() - showStartTime
        )
        VSBarrageSettingDataContext.getInstance()?.dialogShow?.value = false
        keywordFilterDialog?.dismiss()
        // Cancelled so a queued scroll does not run against a closed dialog.
        keywordFilterController.cancelScrollTask()
        super.dismiss()
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50787).isSupported) {
            return
        }
        // Stored on every stop, so a default picked during initDataCenter also reaches
        // preferences.
        saveSetting(barrageSetting)
        super.onStop()
    }

    /**
     * Releases the shared data context when the owner drops this dialog for good; it outlives
     * each dismissal, since the barrage reads the setting from it while the dialog is closed.
     */
    fun release() {
        dataSubscription?.dispose()
        // Clearing the field makes a second release a no-op.
        dataSubscription = null
    }

    private fun defaultReportEvent() {
        if (PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 50793).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 50792).isSupported) {
            return
        }
        // Sent only after a successful reset, with empty event params.
        EventTracker.getInstance().sendLog(
            "livesdk_landscape_barrage_settings_default_setting_click",
            null, EventParams(), Room::class.java
        )
    }

    companion object {
        /**
         * Exposed as a static field; every PatchProxy check in this class reads it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Shows the portrait barrage settings dialog for VS streams, and stores the chosen BarrageStyle in
 * LiveSettingKeys2.VS_BARRAGE_PORTRAIT_SETTING. onCreate reads the stored style, falls back to a
 * default when it is missing or incomplete, and shares a VSBarrageSettingDataContext that the
 * other handlers reach through getInstance(). onViewCreated wires up the reset button, the
 * block-type switch panel and the keyword filter panel. onStop saves the current style. showSafely
 * and dismiss pair a DialogRegistry acquire with its release, flip the context's dialogShow flag
 * and report how long the panel was open. Each method first asks PatchProxy and returns early when
 * the call is reported as supported.
 */
package live.vs.barrage.filter

import app.prefs.LiveSettingKeys2
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import app.accessibility.widget.DialogHelper
import app.accessibility.widget.DialogRegistry
import app.common.util.ActivityUtils
import app.common.util.ToastUtils
import app.event3.share
import app.live.room.OrientationEventReporter
import app.event3.scopedViewModel
import app.events.EventBus
import app.live.config2.BarrageStyle
import app.live.danmaku.gift.AiBarrageHelper
import app.live.danmaku.report.CommentReporter
import app.live.room.VsPlayerContext
import app.live.stats.EventTracker
import app.prefs.LivePluginProperties
import app.vs.danmaku.block.BlockTypeSwitchPanel
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import live.barrage.setting.dialog.BaseBarrageSettingDialogFragment
import live.search.params.EventParams
import live.util.VideoModelParser

/**
 * 弹幕元素设置弹窗
 */
class BarrageSettingDialog : BaseBarrageSettingDialogFragment() {
    //滚动区域
    private var scrollView: NestedScrollView? = null

    //关键词屏蔽分割线
    private var dividerView: View? = null

    //关键词屏蔽（含滚到关键词屏蔽页功能）
    private var filterContainer: View? = null

    // 弹幕类型开关
    private lateinit var mDanmuFilterSwitchContainer: FrameLayout

    /**
     * Returns dataCenter2, which only Factory.create assigns, so a dialog built without the
     * factory reports null here.
     */
    override val dataCenter: DataCenter?
        get() = dataCenter2
    private var barrageSetting: BarrageStyle? = null
    private var defaultButton: TextView? = null
    private var disposable: Disposable? = null
    /**
     * Bound in onViewCreated; dismiss cancels its scroll task so nothing scrolls after the dialog
     * closes.
     */
    private val filterController = BarrageKeywordFilterPanel()
    private var dataCenter2: DataCenter? = null
    /**
     * Context passed to Factory.create. The switch panel and the activity lookup use it, while the
     * filter panel receives getContext().
     */
    private var context: Context? = null
    private var dialog: BarrageKeywordDialog? = null
    /**
     * Wall-clock milliseconds taken in showSafely; dismiss subtracts it to get the display
     * duration.
     */
    private var showTime: Long = 0L

    override val layoutId: Int
        get() = R.layout.garvinia_layout_vs_barrage_portrait_setting_dialog

    override fun showSafely(manager: FragmentManager, tag: String) {
        if (PatchProxy.proxy(arrayOf(manager, tag), this, changeQuickRedirect, false, 50850).isSupported) {
            return
        }
        super.showSafely(manager, tag)
        // Balanced by the release in dismiss, so each successful show must be followed by a
        // dismiss.
        DialogRegistry.getInstance().acquire()
        CommentReporter.reportShieldCommentsSetPanelShow(dataCenter2)
        showTime = System.currentTimeMillis()
        //标记虚拟流弹幕设置弹板已经显示，在dismiss时取消
        VSBarrageSettingDataContext.getInstance()?.dialogShow?.value = true
    }

    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50846).isSupported) {
            return
        }
        // The keyword dialog is closed before this one, so it does not stay open on its own.
        dialog?.dismiss()
        filterController.cancelScrollTask()
        // Example: shown at 1000 ms and dismissed at 6000 ms, the reported duration is 5000.
        CommentReporter.reportShieldCommentsSetPanelDuration(
            dataCenter2,
            System.currentTimeMillis() - showTime
        )
        super.dismiss()
        DialogRegistry.getInstance().release()
        //标记虚拟流弹幕设置弹板已经释放
        VSBarrageSettingDataContext.getInstance()?.dialogShow?.value = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 50842).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The setup below runs only when PatchProxy does not report this inner call as supported.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50844).isSupported) {
            barrageSetting = LiveSettingKeys2.VS_BARRAGE_PORTRAIT_SETTING.get()
            // scopedViewModel yields the context together with a Disposable; onDestroy disposes
            // it.
            val (ctx, disposable) = scopedViewModel { VSBarrageSettingDataContext() }
            ctx.isVerticalStream.value = true
            val playerContext = VsPlayerContext.findByCenter(dataCenter2)
            val isVsVideo = playerContext?.isVSVideo?.value == true
            ctx.isVSVideo.value = isVsVideo
            // True only for VS video whose parsed play video model has a non-empty reference
            // string for 221; otherwise false.
            val hasBarrageMask =
                isVsVideo && !VideoModelParser.parseVideoModel(playerContext?.episode?.value?.playVideoModel)
                    ?.getVideoRefStr(221).isNullOrEmpty()
            ctx.barrageMaskEnable.setIfEmpty(hasBarrageMask)
            ctx.isAIDanmakuEnable.setIfEmpty(AiBarrageHelper.isAiBarrageAllowed(dataCenter2))
            (playerContext?.loggerHelper?.value as? OrientationEventReporter)?.let { ctx.loggerHelper.setIfEmpty(it) }
            this.disposable = disposable
            // Shared under this key; the reset button, showSafely and dismiss reach it through
            // VSBarrageSettingDataContext.getInstance().
            share(ctx, "VSBarrageSettingDataContext")
            //弹幕设置缺失或不完整时使用默认配置
            val needUseDefaultConfig =
                barrageSetting == null || barrageSetting?.barrageArea == 0f || barrageSetting?.fontSize == null
            if (needUseDefaultConfig) {
                barrageSetting = ctx.createDefaultBarrageSetting()
            }
            // Publishes the style that will be shown, whether stored or default.
            ctx.barrageSetting.value = barrageSetting
            ctx.dialogShow.value = true
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50851).isSupported) {
            return
        }
        super.onDestroy()
        // Ends the scope opened by scopedViewModel in onCreate.
        disposable?.dispose()
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50840).isSupported) {
            return
        }
        // Persists the style held in barrageSetting; a null value is skipped by
        // saveBarrageSetting.
        saveBarrageSetting(barrageSetting)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 50845).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        defaultButton = view.findViewById(R.id.live_barrage_setting_default)
        // Reset: builds a default style, stores and persists it, posts it on the EventBus, pushes
        // it into the shared context, then toasts and tracks the click. Nothing happens if no
        // shared context exists.
        defaultButton?.setOnClickListener { v: View? ->
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 50837).isSupported) return@setOnClickListener
            //初始化默认设置
            VSBarrageSettingDataContext.getInstance()?.createDefaultBarrageSetting()?.also {
                barrageSetting = it
                saveBarrageSetting(it)
                // notify
                EventBus.getInstance()
                    .post(BarrageSettingEvent(it))
                VSBarrageSettingDataContext.getInstance()?.barrageSetting?.value = barrageSetting
                ToastUtils.showToast("已恢复默认设置")
                reportDefaultSettingClick()
            }
        }
        scrollView = view.findViewById(R.id.scroll_view)
        dividerView = view.findViewById(R.id.divider_barrage_key_filter)
        filterContainer = view.findViewById(R.id.barrage_key_filter_container)
        //弹幕类型开关
        mDanmuFilterSwitchContainer = view.findViewById(R.id.block_switch_container)
        // Without a context from the factory, no block-type switch panel is added.
        context?.also {
            BlockTypeSwitchPanel(it, null, 0).also { view ->
                view.mDataCenter = dataCenter2
                mDanmuFilterSwitchContainer.addView(view)
            }
        }
        // The non-null assertions throw if the dialog was not made by Factory or the layout lacks
        // these views.
        filterController.bindView(
            getContext(),
            dataCenter2!!,
            filterContainer!!,
            dividerView!!,
            scrollView,
            View.OnClickListener { v: View? ->
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 50839).isSupported) return@OnClickListener
                // This dialog closes before the keyword dialog opens; the callback below shows it
                // again.
                dismiss()
                dialog = BarrageKeywordDialog.Factory.create(dataCenter2!!) {
                    // Guards against showing this dialog a second time while it is already
                    // visible.
                    if (!isShowingDialog()) {
                        ActivityUtils.getFragmentActivity(context)
                            ?.also { showSafely(it.supportFragmentManager, "VSDialogSettingDialog") }
                    }
                }.also {
                    DialogHelper.tryShow(it, this.context)
                }
            })
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50853).isSupported) {
            return
        }
        super.onDestroyView()
        checkPatch()
    }

    private fun reportDefaultSettingClick() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50852).isSupported) {
            return
        }
        EventTracker.getInstance().track(
            "livesdk_landscape_barrage_settings_default_setting_click",
            null,
            EventParams(),
            Room::class.java
        )
    }

    /**
     * Writes only non-null styles, so a null argument leaves the stored setting unchanged.
     */
    fun saveBarrageSetting(stylyBundle: BarrageStyle?) {
        if (PatchProxy.proxy(
                arrayOf(stylyBundle),
                this,
                changeQuickRedirect,
                false,
                50848
            ).isSupported
        ) return
        if (stylyBundle != null) {
            LiveSettingKeys2.VS_BARRAGE_PORTRAIT_SETTING.set(stylyBundle)
        }
    }

    override fun checkPatch() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50841).isSupported) {
        }
    }

    /**
     * Builds dialogs with dataCenter2 and context set, which onCreate and onViewCreated rely on.
     */
    class Factory {
        fun create(dataCenter: DataCenter, context: Context): BarrageSettingDialog {
            val redirectParams =
                arrayOf<Any>(dataCenter, context)
            val redirectTarget =
                PatchProxy.proxy(redirectParams, this, changeQuickRedirect, false, 50835)
            // A supported redirect supplies the dialog itself; otherwise a new dialog receives the
            // given DataCenter and Context.
            return if (redirectTarget.isSupported) redirectTarget.result as BarrageSettingDialog else BarrageSettingDialog()
                .also { dialog ->
                    dialog.dataCenter2 = dataCenter
                    dialog.context = context
                }
        }

        companion object {
            private var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Exposed as a static field so Java callers can reach the shared Factory without going
         * through Companion.
         */
        @JvmField
        val factory = Factory()
    }
}

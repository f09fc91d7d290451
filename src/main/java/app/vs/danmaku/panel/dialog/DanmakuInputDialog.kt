/*
 * Shows a bottom-aligned, full-width, non-dimming dialog that hosts the danmaku send panel widget
 * and passes the widget its settings through a shared data center. The caller must set dialogParam
 * before onCreate runs. onCreate trims the episode's comment colors and roles by feature switch,
 * copies the dialogParam values into the data center under string keys, and subscribes to the
 * keyboard subject of the PanelStateHolder. onViewCreated then gives that data center to a
 * WidgetManager and loads the panel widget. The widget reports attach and detach so that its
 * bottom container follows the root layout's keyboard changes. show and onDismiss acquire and
 * release the DialogRegistry, and onDestroy resets CommentLogger's shared counters.
 */
package app.vs.danmaku.panel.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.accessibility.widget.DialogRegistry
import app.common.util.rx.RxTransformers
import app.live.keyboard.InputPanelListener
import app.live.danmaku.gift.isColorRoleDanmuAvailable
import app.live.danmaku.gift.isColorRoleDanmuEnabled
import app.vs.danmaku.character.CharacterDanmuStore
import vs.comment.log.CommentLogger
import app.vs.danmaku.panel.state.PanelStateHolder
import com.bytedance.android.live.common.keyboard.MeasureLinearLayout
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.widget.VSSendDanmuPanelWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.WidgetManager
import valvodor.model.RoomInfo

open class DanmakuInputDialog : DialogFragment(), VSSendDanmuPanelWidget.DialogCallback, InputPanelListener {

    companion object {
        /**
         * Read once, when the companion object is first initialized, so later changes to the
         * setting do not reach it.
         */
        val commentWordsLimit: Int? = LiveConfigSettingKeys.VSLIVE_COMMENT_WORDS_COUNT_LIMIT.getValue()

        const val MAX_DANMAKU_LENGTH = 20

    }

    /**
     * Must be assigned before onCreate, which reads it first; otherwise the access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var dialogParam: DanmakuInputState


    private lateinit var rootView: MeasureLinearLayout
    private lateinit var emptyView: View

    private var widgetManager: WidgetManager? = null

    /**
     * Created together with the fragment, so every dialog instance owns one widget, which receives
     * this dialog as its callback.
     */
    private val sendDanmuPanelWidget = VSSendDanmuPanelWidget(this)

    /**
     * Shared with the widget through the data center key VSDanmakuInputDialogCallerContext, so
     * both sides use the same subjects.
     */
    val callerContext: PanelStateHolder = PanelStateHolder()

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Paired with the release in onDismiss; each show adds one acquire.
        DialogRegistry.getInstance().acquire()
    }

    override fun isPanelEnabled(): Boolean {
        // Reports the panel as enabled only while the fragment is attached to its host.
        return isAdded
    }

    open fun releaseResources() {
    }

    override fun onPanelAttached(panel: VSSendDanmuPanelWidget) {
        // Needs rootView, which is set in onCreateView, so the panel must attach after the view
        // exists.
        rootView.keyBoardObservable.addListener(panel.bottomPanelContainer)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateDialog, so it replaces the WRAP_CONTENT height set there with a
        // full-screen window.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_emoji_input_dialog)
        CommentLogger.init(dialogParam.sourceType, dialogParam.bindDataCenter)

        val dataCenter = dialogParam.bindDataCenter
        val episode = dataCenter?.get<Episode>("data_vs_episode_data")

        // Works on the Episode object stored in the data center. Colors are cleared only when the
        // feature is off and an episode exists. Roles and the title are cleared when role danmu is
        // unavailable.
        if (!isColorRoleDanmuEnabled && episode != null) {
            episode.mCommentConfig?.mCommentColors = null
        }
        if (!isColorRoleDanmuAvailable) {
            episode?.mCommentConfig?.mCommentRoles = null
            episode?.mCommentConfig?.mRoleTitle = ""
        }
        // Writes the episode back under the same key; if none was stored, null is written.
        dialogParam.bindDataCenter.put("data_vs_episode_data", episode)

        dialogParam.bindDataCenter.apply {
            put("VSDanmakuInputDialogCallerContext", callerContext)
            put("VSCurrentRoomInfo", dialogParam.bindRoom)
            put("VSScreenVertical", dialogParam.sendEnabled)
            put("VSInputInitText", dialogParam.content)
            put("VSCanSendEmojiDanmu", dialogParam.visible)
            put("VSSendDanmuAction", dialogParam.onStyleChanged)
            put("VSDanmuRightManager", dialogParam.panelContext)
            // Reads back the room stored two lines above; with no room or owner, the store gets
            // owner id 0.
            put("VSCharacterDanmuManager", CharacterDanmuStore(this?.get<RoomInfo>("VSCurrentRoomInfo")?.ownerUserId ?: 0L))
            put("VSDanmuInputDialogRes", dialogParam.layoutId)
            put("VSShowDanmuPaleteeEntrance", dialogParam.keyboardOpen)
            put("VSDanmuInputDialogEmojiInput", dialogParam.emojiRightsIcons)
            put("VSDanmuInputDialogPaleteeInput", dialogParam.rightsIcons)
            put("VSDanmuInputPanelColor", dialogParam.fillColor)
            put("VSDanmuInputPanelTextColor", dialogParam.textColor)
            put("VSDanmuInputPanelHintText", dialogParam.hint)
            put("VSDanmuInputShowPaleteeBubble", dialogParam.anonymous)
            put("VSDanmuInputTextColor", dialogParam.hintColor)
        }


        // Keyboard events, including the true that the empty area sends on tap, go to
        // ClosePanelConsumer until the lifecycle ends.
        callerContext
            .keyboardSubject
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(ClosePanelConsumer(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no context, null is returned and rootView and emptyView stay unset.
        context?.also {
            val view = LayoutInflater.from(it).inflate(R.layout.garvinia_dialog_vs_danmaku_input, container, false)

            rootView = view.findViewById(R.id.root_view) as MeasureLinearLayout
            emptyView = view.findViewById(R.id.empty_view)
            emptyView.setOnClickListener {
                callerContext
                    .keyboardSubject
                    .onNext(true)
            }
            return view
        }
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // CommentLogger keeps its counters in shared state, so they are zeroed here and the next
        // dialog starts fresh.
        CommentLogger.sendCount = 0
        CommentLogger.inputCount = 0
        CommentLogger.inputText = ""
        CommentLogger.styleIndex = 0
        CommentLogger.sourceData = null
        CommentLogger.extraData = null
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        DialogRegistry.getInstance().release()
        // Called after the registry release, on every dismiss path.
        dialogParam.onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate, so the data center already holds every key the widget reads when it
        // loads into send_danmu_panel.
        widgetManager = WidgetManager.of(this, view)
        widgetManager?.setDataCenter(dialogParam.bindDataCenter)
        widgetManager?.load(R.id.send_danmu_panel, sendDanmuPanelWidget)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Taps outside do not cancel the dialog. FLAG_NOT_TOUCH_MODAL below lets those touches
        // reach the window behind.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val isLiveInputAdjustResizeEnable = LiveConfigSettingKeys.LIVE_INPUT_ADJUST_RESIZE_ENABLE.getValue()
            // The keyboard starts hidden either way; resizing for the keyboard is added only when
            // the setting is on.
            setSoftInputMode(
                if (isLiveInputAdjustResizeEnable) {
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                } else {
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                }
            )
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        return dialog
    }

    override fun onPanelDetached(panel: VSSendDanmuPanelWidget) {
        rootView.keyBoardObservable.removeListener(panel.bottomPanelContainer)
    }

    override fun onStateChanged(isKeyboardShown: Boolean, keyboardHeight: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The base releaseResources does nothing; subclasses free their view-bound resources here.
        releaseResources()
    }
}

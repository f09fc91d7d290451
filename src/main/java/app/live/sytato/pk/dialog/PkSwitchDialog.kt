/*
 * Shows a bottom-anchored, full-window dialog of PK choices: a two-row list of PK formats, buttons
 * to play again, rematch or finish, and a feedback entry. The host creates it with newInstance and
 * sets the listener fields before showing it. Each tap logs stats, may update the shared link
 * state, dismisses the dialog and hands the click to one of those listeners. PK state comes from
 * the LinkCrossRoomDataHolder singleton, which is read once in onViewCreated and observed for
 * "data_pk_state" until the view is destroyed. The list switches between a collapsed and an
 * expanded height, and a per-user preference makes the first opening start expanded.
 */
package app.live.sytato.pk.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.widget.CommonDialogFragment
import app.accessibility.widget.DialogHelper
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.core.ServiceLocator
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.ktv.linkutil.PkInviteControl
import live.sytato.crossroom.CrossRoomStatsLogger
import app.prefs.LivePluginProperties
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.PkSwitchScrollLayout
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData

/**
 * Serves as the click target for list rows through onTagClicked and as the observer of KVData from
 * the link data holder.
 */
class PkSwitchDialog : CommonDialogFragment(), OnTagClickListener, Observer<KVData> {

    /**
     * Used by both the finish and rematch buttons; each button dismisses the dialog first and then
     * calls this listener.
     */
    var onFinishListener: View.OnClickListener? = null
    /**
     * Called by btn_another when the current PK is not normal, and by the list row with mode 3.
     */
    var onAnotherListener: View.OnClickListener? = null
    /**
     * Called by btn_another when the current PK is normal, and by the list row with mode 2.
     */
    var onSecondaryListener: View.OnClickListener? = null
    var onInviteListener: View.OnClickListener? = null
    /**
     * Gates the mode 1 invite row; when false, tapping that row only shows a toast and leaves the
     * dialog open.
     */
    var pkSupported = false
    var room: Room? = null
    var dataCenter: DataCenter? = null
    var adapter: PkSwitchAdapter? = null
    /**
     * True once the list is at its 144dp height; logPkEndChoice reports it as 1 (expanded) or 2,
     * and it stops the pull-up from being logged twice.
     */
    var expanded = false
    /**
     * Read once when the fragment is constructed and used as the string key into the first-show
     * preference map.
     */
    val userId = ServiceLocator.getService(IUserService::class.java).user().currentUserId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.garvinia_live_interact_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.garvinia_dialog_pk_switch, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the window fill the screen with no padding and a transparent background, so only
        // the inflated layout is visible, anchored at the bottom; ADJUST_NOTHING keeps the layout
        // from resizing when a keyboard opens.
        val window = dialog!!.window
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linkData = LinkCrossRoomDataHolder.getInstance()
        val otherUser = linkData.rivalUser
        if (otherUser != null) {
            view.findViewById<TextView>(R.id.switch_name).text = otherUser.nickName
        }
        // Tapping the R.id.outside view closes the dialog.
        view.findViewById<View>(R.id.outside).setOnClickListener {
            dismiss()
        }
        // Caps the name width at the screen width minus 160dp; for example, a 1080px-wide screen
        // at density 3 gives 1080 - 480 = 600px.
        view.findViewById<TextView>(R.id.switch_name).maxWidth =
            ResUtil.getSystemScreenWidth() - 160.dpToPxInt()

        val mode = linkData.pkMode
        // pkMode 0 or 3, or a normal PK, shows the play-again button; any other mode shows the
        // rematch button instead.
        if (mode == 0 || mode == 3 || linkData.isNormalPk) {
            view.findViewById<Button>(R.id.btn_another).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.btn_rematch).visibility = View.GONE
        } else {
            view.findViewById<Button>(R.id.btn_another).visibility = View.GONE
            view.findViewById<Button>(R.id.btn_rematch).visibility = View.VISIBLE
        }

        // Falls back to DISABLED when no state is stored; feedback is offered only in the three
        // states below.
        val state: LinkCrossRoomDataHolder.PkState = linkData.get("data_pk_state", LinkCrossRoomDataHolder.PkState.DISABLED)
        if (state == LinkCrossRoomDataHolder.PkState.PK
            || state == LinkCrossRoomDataHolder.PkState.OPERATIONAL_PLAY
            || state == LinkCrossRoomDataHolder.PkState.OPERATIONAL_PLAY_OVER
        ) {
            view.findViewById<TextView>(R.id.switch_feedback).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.switch_feedback).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.switch_feedback).setOnClickListener {
            // Closes this dialog before the feedback dialog opens, so the two are never shown
            // together; room and dataCenter are passed on unchanged.
            dismiss()
            //game pk_end_feedback_click
            CrossRoomStatsLogger.instance.logPkGameEndFeedback()
            val fragment = PkFeedbackDialog.newInstance(false, room, "pk", dataCenter, null)
            DialogHelper.tryShow(fragment, context)
        }
        view.findViewById<RecyclerView>(R.id.rlv_switch).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rlv_switch).addItemDecoration(
            DividerDecoration(
                1,
                ColorDrawable(Color.parseColor("#1e161823"))
            )
        )
        // The list always holds two rows: the mode 1 invite row first, then the row from
        // getPkSwitchItem. Each row's last argument is the mode that onTagClicked branches on.
        val items = ArrayList<PkSwitchItem>()
        items.add(
            PkSwitchItem(
                "多人PK",
                "最多支持4人一起PK啦",
                "邀请PK",
                1
            )
        )
        items.add(getPkSwitchItem())
        // The preference holds a map keyed by user id; the map is read, marked true for this user
        // and assigned back to value.
        val dialogFirstShow = LivePluginProperties.PK_SWITCH_DIALOG_FIRST_SHOW
        // The first time this user opens the dialog, the list starts expanded
        if (dialogFirstShow.value[userId.toString()] != true) {
            val firstShow = dialogFirstShow.value
            firstShow[userId.toString()] = true
            dialogFirstShow.value = firstShow
            // Expanded start: the list is 144dp tall, the overlay and tap target are hidden, and
            // the scroll layout stops intercepting, so touches reach the list directly.
            UIUtils.updateLayout(
                view.findViewById(R.id.rlv_switch),
                -3,
                144.dpToPxInt()
            )
            view.findViewById<View>(R.id.switch_alpha).visibility = View.GONE
            view.findViewById<View>(R.id.switch_click).visibility = View.GONE
            view.findViewById<PkSwitchScrollLayout>(R.id.content_layout).setNeedIntercept(false)
            expanded = true
            CrossRoomStatsLogger.instance.logPkMorePageShow(1, 2, 2)
        } else {
            // Collapsed start: the list is 72dp tall, the overlay is shown, and the scroll layout
            // intercepts, so the first drag goes to onScrollTriggered.
            UIUtils.updateLayout(view.findViewById(R.id.rlv_switch), -3, 72.dpToPxInt())
            view.findViewById<View>(R.id.switch_alpha).visibility = View.VISIBLE
            view.findViewById<View>(R.id.switch_click).visibility = View.VISIBLE
            view.findViewById<PkSwitchScrollLayout>(R.id.content_layout).setNeedIntercept(true)
            expanded = false
            CrossRoomStatsLogger.instance.logPkMorePageShow(2, 2, 2)
        }

        adapter = PkSwitchAdapter(items, this)
        view.findViewById<RecyclerView>(R.id.rlv_switch).adapter = adapter
        view.findViewById<PkSwitchScrollLayout>(R.id.content_layout).setScrollListener(object :
            PkSwitchScrollLayout.ScrollListener {
            // A drag on the collapsed panel hides the overlay, expands the list once and turns
            // interception off, so later gestures scroll the list.
            override fun onScrollTriggered() {
                view.findViewById<View>(R.id.switch_alpha).visibility = View.GONE
                view.findViewById<View>(R.id.switch_click).visibility = View.GONE
                if (!expanded) {
                    expanded = true
                    UIUtils.updateLayout(
                        view.findViewById(R.id.rlv_switch),
                        -3,
                        144.dpToPxInt()
                    )
                    CrossRoomStatsLogger.instance.logPkGamePanelPullup()
                }
                view.findViewById<PkSwitchScrollLayout>(R.id.content_layout).setNeedIntercept(false)
            }
        })
        // Tapping the overlay target expands the list in the same way as a drag.
        view.findViewById<View>(R.id.switch_click).setOnClickListener {
            view.findViewById<View>(R.id.switch_alpha).visibility = View.GONE
            view.findViewById<View>(R.id.switch_click).visibility = View.GONE
            // Like the scroll path, this tap sets expanded to true, so the pull-up is logged once
            // and end-choice logging reports the expanded state.
            if (!expanded) {
                expanded = true
                UIUtils.updateLayout(
                    view.findViewById(R.id.rlv_switch),
                    -3,
                    144.dpToPxInt()
                )
                CrossRoomStatsLogger.instance.logPkGamePanelPullup()
            }
            view.findViewById<PkSwitchScrollLayout>(R.id.content_layout).setNeedIntercept(false)
        }

        view.findViewById<Button>(R.id.btn_another).setOnClickListener {
            // Logs "once_more" with the expanded flag. It then routes to onSecondaryListener for a
            // normal PK and to onAnotherListener otherwise.
            CrossRoomStatsLogger.instance.logPkEndChoice(if (expanded) 1 else 2, "once_more")
            dismiss()
            if (linkData.isNormalPk) {
                onSecondaryListener?.onClick(it)
            } else {
                onAnotherListener?.onClick(it)
            }
        }
        view.findViewById<Button>(R.id.btn_rematch).setOnClickListener {
            dismiss()
            // rematchRequested is set only when canStartPk allows it, but onFinishListener runs
            // either way; this path does not log an end choice.
            if (PkInviteControl.canStartPk(2, -1, -1L, 1)) {
                LinkCrossRoomDataHolder.getInstance().rematchRequested = true
            }
            onFinishListener?.onClick(it)
        }
        view.findViewById<Button>(R.id.btn_finish).setOnClickListener {
            CrossRoomStatsLogger.instance.logPkEndChoice(if (expanded) 1 else 2, "end")
            dismiss()
            onFinishListener?.onClick(it)
        }

        // Registered here and removed in onDestroyView, so onChanged runs only while the view
        // exists.
        linkData.observe("data_pk_state", this)
    }

    /**
     * Offers the format the current PK is not using: during a normal PK it returns the mode 2
     * best-of-three row, otherwise the mode 3 regular row.
     */
    private fun getPkSwitchItem(): PkSwitchItem {
        return if (LinkCrossRoomDataHolder.getInstance().isNormalPk) {
            PkSwitchItem(
                "三局两胜",
                "连续三局PK，获胜次数多者胜利",
                "开始PK",
                2
            )
        } else {
            PkSwitchItem(
                "常规PK", "一局定输赢", "邀请PK",
                3
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Cancelling by back press or by an outside touch hides any open soft keyboard first.
        dialog.setOnCancelListener { dialog1 -> hideKeyboard(this) }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    /**
     * Handles a tap on a list row. Each mode calls its own listener and then dismisses the dialog,
     * except when one of the checks for mode 1 stops it early.
     */
    override fun onTagClicked(itemView: View?, mode: Int) {
        if (mode == 1) {
            //多人PK邀请
            if (!pkSupported) {
                ToastUtils.showResToast(R.string.garvinia_interact_pk_switch_version_low)
                CrossRoomStatsLogger.instance.logPkGamePanelNpkClick(0)
                return
            }
            // While an invite is being sent or a response is awaited, a second invite is refused
            // with a toast; nothing is logged and the dialog stays open.
            if (LinkCrossRoomDataHolder.getInstance().isInviting
                || LinkCrossRoomDataHolder.getInstance().isWaitingResponse
            ) {
                ToastUtils.showResToast(R.string.garvinia_pk_invite_another_waiting)
                return
            }
            // # PK弹窗多人PK点击
            CrossRoomStatsLogger.instance.logPkGamePanelNpkClick(1)
            onInviteListener?.onClick(itemView)
            dismiss()
        } else if (mode == 2) {
            //三局两胜
            CrossRoomStatsLogger.instance.logPkGamePanelClick23WinClick()
            onSecondaryListener?.onClick(itemView)
            dismiss()
        } else if (mode == 3) {
            //普通PK
            onAnotherListener?.onClick(itemView)
            dismiss()
        }
    }

    /**
     * Reacts only to the "data_pk_state" key. Any state other than PK hides the feedback entry,
     * and this handler never shows it again.
     */
    override fun onChanged(kvData: KVData?) {
        val localKey = kvData?.key
        if ("data_pk_state" == localKey) {
            val state = kvData?.getData(LinkCrossRoomDataHolder.PkState.DISABLED) as LinkCrossRoomDataHolder.PkState?
            if (state != LinkCrossRoomDataHolder.PkState.PK) {
                requireView().findViewById<TextView>(R.id.switch_feedback).visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LinkCrossRoomDataHolder.getInstance().removeObserver(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(room: Room?, dataCenter: DataCenter?, pkSupported: Boolean): PkSwitchDialog {
            // The room, dataCenter and pkSupported values are stored straight on the new instance
            // as fields, not in an arguments Bundle.
            val fragment = PkSwitchDialog()
            fragment.room = room
            fragment.dataCenter = dataCenter
            fragment.pkSupported = pkSupported
            return fragment
        }

        /**
         * Hides the soft keyboard only when the dialog, a context and a focused view all exist and
         * the input method manager reports it is active.
         */
        private fun hideKeyboard(dialog: PkSwitchDialog) {
            val window = dialog.dialog
            val context: Context? = dialog.context
            if (window != null && context != null) {
                val currentFocus = window.currentFocus
                if (currentFocus != null) {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    }
                }
            }
        }
    }
}

/*
 * Shows a bottom-anchored sheet around the end of a PK battle. The user picks issue tags in a
 * PkFeedbackView, then either submits them or picks how to end or repeat the battle. create fills
 * the private fields and works out whether the current user owns the room. onViewCreated then uses
 * those fields, the shared LinkCrossRoomDataHolder state and a settings flag to choose which
 * buttons show, their labels and which caller listener each one fires; it also loads issue tags
 * from PkFeedbackApi. Feedback goes prepareAndSubmit then submitFeedback, which posts a parameter
 * map and, on success, dismisses, logs an event and shows a toast.
 */
package app.live.sytato.pk.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.PkFeedbackApi
import com.bytedance.android.live.liveinteract.chatroom.chatroom.widget.PkFeedbackView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

import app.accessibility.widget.CommonDialogFragment
import app.live.stats.EventTracker
import live.search.params.CrossRoomParams
import live.search.params.EventParams
import app.interact.audience.InteractStatReporter
import app.live.ktv.linkutil.PkInviteControl
import app.live.pk.report.PkPopReporter
import app.network.api.NetworkManager
import app.common.util.ToastUtils
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import live.base.robust.link.LinkCrossRoomDataHolder
import app.live.model3.BattleResult2
import app.live.model3.LiveMode
import live.util2.LiveUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.json.JSONObject

class PkFeedbackDialog : CommonDialogFragment() {

    /**
     * Fired by every end or finish button before prepareAndSubmit, so the caller's end action runs
     * before the feedback request is built; when null, the button still reports its choice and
     * submits.
     */
    var finishListener: View.OnClickListener? = null
    /**
     * Fired by the "another game" and "another bo1" buttons; in the fallback layout the left
     * button fires it only when the bo3 rematch route below does not apply.
     */
    var onceMoreListener: View.OnClickListener? = null
    /**
     * Fired instead of onceMoreListener when the bo3 once-more setting is on and the battle is in
     * an operational-play state or bo3Finished is set; the middle "another bo3" button also fires
     * it.
     */
    var rematchListener: View.OnClickListener? = null

    /**
     * True when shown as the end page. It switches the button layout, adds the extra_str fields
     * and hides the "failed" toast when nothing was selected.
     */
    private var fromPage = false
    private var room: Room? = null
    /**
     * Set in create: true only when room is non-null and its owner id equals the current user id.
     */
    private var anchor = false
    /**
     * Sent both when loading issues and as "scene" in the feedback request; create always
     * overwrites the "pk" default.
     */
    var scene = "pk"
    /**
     * When non-null, the request ids and event fields come from this result instead of the holder,
     * and the root view gets the second background color.
     */
    private var pkInfo: BattleResult2? = null
    /**
     * Used only for the issue list request; create copies it from pkInfo when present, otherwise
     * from the holder.
     */
    private var channelId: Long = 0
    /**
     * Created lazily by findViewCached and cleared on view destruction, so a recreated view is
     * never served references to old children.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Kept so onDestroyView can stop the issue list request before its callback touches a
     * destroyed view.
     */
    private var issuesDisposable: Disposable? = null

    /**
     * Returns the cached view for id, or looks it up under getView() and stores it. It returns
     * null without caching when there is no root view. A null lookup is stored but looked up again
     * next time, because only a non-null entry counts as a hit. Callers cast the result with a
     * non-null cast, so they must run while the view exists.
     */
    fun findViewCached(id: Int): View? {
        var cache = viewCache
        if (cache == null) {
            cache = HashMap()
            viewCache = cache
        }
        var view = cache[id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            cache[id] = view
        }
        return view
    }
    override fun onDestroyView() {
        // Disposes before super so the issues callback cannot run against a view that is being
        // torn down.
        issuesDisposable?.dispose()
        super.onDestroyView()
        // Clears the view cache through the checkPatch override.
        checkPatch()
    }

    /**
     * Here the base hook only empties the view cache; it does not touch any other state.
     */
    override fun checkPatch() {
        viewCache?.clear()
    }

    /**
     * Needs both the dialog and a context. It does nothing when no view has focus or the input
     * method is inactive, and otherwise hides the keyboard using the focused view's window token.
     */
    private fun hideKeyboard() {
        val currentDialog = dialog
        val context = context
        if (currentDialog == null || context == null) {
            return
        }
        currentDialog.currentFocus?.also { focus ->
            val inputMgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (inputMgr.isActive) {
                inputMgr.hideSoftInputFromWindow(focus.windowToken, 0)
            }
        }
    }

    /**
     * True only for the anchor on the end page with holder matchType 1, the value the event code
     * below labels "random_pk".
     */
    private fun canRematch(): Boolean = anchor && LinkCrossRoomDataHolder.getInstance().matchType == 1 && fromPage

    /**
     * Reads the three selections from the feedback view and goes on only if at least one is
     * non-empty. A pending specific-reason requirement stops it with a toast. An empty selection
     * shows the "failed" toast only outside page mode.
     */
    private fun submitFeedback() {
        val selectPkReason = (findViewCached(R.id.pk_feedback) as PkFeedbackView).pkSelectTag
        val selectSubTag = (findViewCached(R.id.pk_feedback) as PkFeedbackView).selectSubTag
        val selectTag = (findViewCached(R.id.pk_feedback) as PkFeedbackView).selectTag
        if (!TextUtils.isEmpty(selectPkReason) || !TextUtils.isEmpty(selectSubTag) || !TextUtils.isEmpty(selectTag)) {
            // Set by the feedback view listener when a report tag is chosen without a specific
            // report reason, and reset by onDismiss and create.
            if (LinkCrossRoomDataHolder.getInstance().needSpecificReason) {
                ToastUtils.showResToast(R.string.garvinia_pk_feedback_failed_select_specific_reason)
                return
            }
            hideKeyboard()
            val room = this.room
            val params = mutableMapOf<String, Any?>()
            val holder = LinkCrossRoomDataHolder.getInstance()
            // Without a battle result, ids come from the live holder and the room; with one, they
            // come from that result's historic room, channel, match type and rival.
            if (pkInfo == null) {
                params["room_id"] = room?.id
                params["channel_id"] = holder.channelId
                params["match_type"] = holder.matchType
                params["sec_to_user_id"] = holder.rivalUser?.secUid
            } else {
                params["room_id"] = pkInfo?.ownHistoricRoomId
                params["channel_id"] = pkInfo?.channelId
                params["match_type"] = pkInfo?.matchType
                params["sec_to_user_id"] = pkInfo?.rivalSecUserId
            }
            // The no-auto-match flag and the disliked-rival reason are sent only in the
            // random-match anchor case that canRematch covers.
            if (canRematch()) {
                params["no_auto_match"] = false
                params["dislike_pk_user_reason"] = selectPkReason
            }
            params["scene"] = scene
            params["sec_anchor_id"] = room?.owner?.secUid
            params["issue_category"] = selectTag
            // A selected report tag sends its report text as issue_content; otherwise the sub tag
            // is sent.
            params["issue_content"] = if ((findViewCached(R.id.pk_feedback) as PkFeedbackView).hasReportTag)
                (findViewCached(R.id.pk_feedback) as PkFeedbackView).selectReportTag else (findViewCached(R.id.pk_feedback) as PkFeedbackView).selectSubTag
            params["report_serial_id"] = (findViewCached(R.id.pk_feedback) as PkFeedbackView).selectReportSerialId
            params["feedback_type"] = (findViewCached(R.id.pk_feedback) as PkFeedbackView).selectTagType
            val extra = JSONObject()
            // Only page mode fills these fields; otherwise extra_str is sent as the empty JSON
            // object "{}". room_scene falls back to the UNDEFINED ordinal when the room or its
            // stream type is null.
            if (fromPage) {
                extra.put("vendor", InteractStatReporter.vendor())
                extra.put("is_client_mixstream", holder.isClientMixStream)
                extra.put("room_scene", room?.streamType?.ordinal ?: LiveMode.UNDEFINED.ordinal)
                extra.put("link_mic_str", holder.sytaToStr)
            }
            params["extra_str"] = extra.toString()
            // Captured before the request, so the toast choice and the toast_content value do not
            // depend on the view after dismissal.
            val toastContent = (findViewCached(R.id.pk_feedback) as PkFeedbackView).hasReportTag
            // The request runs on the io scheduler and results arrive on the main thread. The
            // subscription is tied to the activity through AutoDisposeHelper.bind.
            NetworkManager.getInstance().getService(PkFeedbackApi::class.java).feedback(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.bind(activity))
                .subscribe({ resp ->
                    if (isShowingDialog()) {
                        // Guarded because the dialog may already be closed, for example by an
                        // outside tap, when the response arrives.
                        dismiss()
                    }
                    val map = HashMap<String, String>()
                    // Example: fromPage true gives "page"; otherwise an anchor gives "record" and
                    // a viewer gives "press".
                    map["action_from"] = if (fromPage) "page" else if (anchor) "record" else "press"
                    map["is_anchor"] = if (anchor) "1" else "0"
                    map["toast_content"] = if (toastContent) "1" else "2"
                    val crossRoomParams = CrossRoomParams()
                    // pkId is attached only for holder matchType 0.
                    if (LinkCrossRoomDataHolder.getInstance().matchType == 0) {
                        crossRoomParams.pkId = LinkCrossRoomDataHolder.getInstance().pkId
                    }
                    // Whole seconds since the holder start time, using integer division: 125900 ms
                    // elapsed gives "125".
                    crossRoomParams.duration = ((System.currentTimeMillis() - LinkCrossRoomDataHolder.getInstance().startTime) / 1000).toString()
                    // Adds channel, connection type, fixed pk_time and rival id from the battle
                    // result. matchType 0 maps to "manual_pk", 1 to "random_pk" and any other
                    // value to an empty string.
                    pkInfo?.apply {
                        LiveUtils.addParams(this.channelId, map, "channel_id", "pk_id", "")
                        map.put("connection_type", when(this.matchType) {
                            0 -> "manual_pk"
                            1 -> "random_pk"
                            else -> "" })
                        map.put("pk_time", "300")
                        LiveUtils.addParams(this.userInfo.user.userId, map, "right_user_id", "connection_time", "")
                        if (this.matchType == 0) {
                            map.put("invitee_list", "")
                        }
                    }
                    // Always "end_page", including the viewer "press" path.
                    map["source"] = "end_page"
                    // Uses the tag read before the request, since the view may be gone after dismiss.
                    map["contect"] = selectTag ?: ""
                    EventTracker.getInstance()
                        .track("livesdk_pk_start_feedback_submit_success", map,
                            Room::class.java, EventParams(), crossRoomParams, LinkCrossRoomDataHolder.getInstance().getLogParams())

                    // A report submission gets the report toast; any other submission gets the
                    // plain success toast.
                    if (toastContent) ToastUtils.showResToast(R.string.garvinia_pk_feedback_report_success)
                    else ToastUtils.showResToast(R.string.garvinia_pk_feedback_success)
                }, NoopErrorConsumer
            )
        } else if (!fromPage) {
            ToastUtils.showResToast(R.string.garvinia_pk_feedback_failed)
        }
    }

    /**
     * Records in the holder whether any reason was picked and replaces its randomTags with the
     * view's current random tags, then submits. The holder is updated even when submitFeedback
     * then stops early.
     */
    private fun prepareAndSubmit() {
        LinkCrossRoomDataHolder.getInstance().hasSelectedReason = !TextUtils.isEmpty((findViewCached(R.id.pk_feedback) as PkFeedbackView).pkSelectTag) ||
                !TextUtils.isEmpty((findViewCached(R.id.pk_feedback) as PkFeedbackView).selectSubTag) ||
                !TextUtils.isEmpty((findViewCached(R.id.pk_feedback) as PkFeedbackView).selectTag)
        LinkCrossRoomDataHolder.getInstance().randomTags.clear()
        LinkCrossRoomDataHolder.getInstance().randomTags.addAll((findViewCached(R.id.pk_feedback) as PkFeedbackView).selectRandomTags)
        submitFeedback()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The non-null assertion relies on the dialog existing once the activity is created. The
        // window is made full width, pinned to the bottom and given a transparent background so
        // the layout draws its own. ADJUST_NOTHING keeps the keyboard from resizing or panning it.
        dialog!!.window?.also {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)

            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be chosen before onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_TITLE, R.style.garvinia_live_interact_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_dialog_pk_feedback, container, false)
    }

    /**
     * Hides the outside scrim and clears needSpecificReason so a later dialog is not blocked by
     * this one's state.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        view?.findViewById<View>(R.id.outside)?.also {
            it.visibility = View.INVISIBLE
        }
        LinkCrossRoomDataHolder.getInstance().needSpecificReason = false
    }

    /**
     * Steps run in a fixed order: mode setup, issue loading, penalty-state setup, the left and
     * middle button branch, then the right button reset. Later steps overwrite the text and click
     * listeners that earlier ones set on the same buttons, so the last assignment to each button
     * wins.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // End page layout: logs the page-show event with the inviter or invitee role, shows the
        // end row and hides the plain submit button.
        if (fromPage) {
            val params = CrossRoomParams()
            if (LinkCrossRoomDataHolder.getInstance().matchType == 0) {
                params.pkId = LinkCrossRoomDataHolder.getInstance().pkId
            }
            params.duration = ((System.currentTimeMillis() - LinkCrossRoomDataHolder.getInstance().startTime) / 1000).toString()
            val map = hashMapOf(
                "anchor_type" to if (LinkCrossRoomDataHolder.getInstance().isInitiator) "inviter" else "invitee",
                "action_from" to "page",
                "is_anchor" to if (anchor) "1" else "0"
            )
            EventTracker.getInstance().track("livesdk_pk_start_feedback_page_show", map,
                    Room::class.java, EventParams(), params, LinkCrossRoomDataHolder.getInstance().getLogParams())

            view.findViewById<TextView>(R.id.title).setText(R.string.garvinia_pk_feedback_dialog_title_any_problem)
            // Ends without rematch: clears rematchRequested, fires finishListener, then submits
            // feedback.
            view.findViewById<Button>(R.id.btn_pk_end_left).setOnClickListener {
                PkPopReporter(
                    anchor, room,
                    LinkCrossRoomDataHolder.getInstance()
                )
                    .reportEndChoice("window", "end")
                LinkCrossRoomDataHolder.getInstance().rematchRequested = false
                finishListener?.onClick(it)
                prepareAndSubmit()
            }
            view.findViewById<Button>(R.id.btn_pk_end_right).setOnClickListener {
                PkPopReporter(
                    anchor, room,
                    LinkCrossRoomDataHolder.getInstance()
                )
                    .reportEndChoice("window", "reinvite")
                // rematchRequested is raised only when PkInviteControl allows a new PK; otherwise
                // it keeps its previous value.
                if (PkInviteControl.canStartPk(2, -1, -1L, 1)) {
                    LinkCrossRoomDataHolder.getInstance().rematchRequested = true
                }
                finishListener?.onClick(it)
                prepareAndSubmit()
            }
            view.findViewById<LinearLayout>(R.id.finish).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.btn_pk_end_left)?.apply {
                visibility = View.VISIBLE
            }
            view.findViewById<Button>(R.id.btn_pk_end_right)?.apply {
                visibility = View.VISIBLE
            }
            view.findViewById<Button>(R.id.garvinia_submit).visibility = View.GONE
        } else {
            // Non-page layout: the show event carries battle-result fields when present, the end
            // row is hidden and the single submit button posts feedback directly.
            val params = CrossRoomParams()
            if (LinkCrossRoomDataHolder.getInstance().matchType == 0) {
                params.pkId = LinkCrossRoomDataHolder.getInstance().pkId
            }
            params.duration = ((System.currentTimeMillis() - LinkCrossRoomDataHolder.getInstance().startTime) / 1000).toString()
            val map = HashMap<String, String>()
            map["action_from"] = if (anchor) "record" else "press"
            map["is_anchor"] = if (anchor) "1" else "0"
            pkInfo?.apply {
                LiveUtils.addParams(this.channelId, map, "channel_id", "pk_id", "")
                map.put("connection_type", when(this.matchType) {
                    0 -> "manual_pk"
                    1 -> "random_pk"
                    else -> "" })
                map.put("pk_time", "300")
                LiveUtils.addParams(this.userInfo.user.userId, map, "right_user_id", "connection_time", "")
                if (this.matchType == 0) {
                    map.put("invitee_list", "")
                }
            }

            EventTracker.getInstance().track("livesdk_pk_start_feedback_page_show", map,
                    Room::class.java, EventParams(), params, LinkCrossRoomDataHolder.getInstance().getLogParams())

            view.findViewById<TextView>(R.id.title).setText(R.string.garvinia_pk_feedback_dialog_title_any_problem)
            view.findViewById<LinearLayout>(R.id.finish).visibility = View.GONE
            view.findViewById<Button>(R.id.garvinia_submit).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.garvinia_submit).setOnClickListener {
                submitFeedback()
            }
        }
        // Issues are fetched only when a room was given. On success, non-null data is bound with
        // the anchor and page flags. On failure, the network error text is shown and both the
        // feedback view and the submit button are hidden.
        room?.let {
            issuesDisposable = NetworkManager.getInstance().getService(PkFeedbackApi::class.java)
                .getFeedbackIssues(scene, it.id, channelId, it.owner?.secUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response?.data?.also { issues ->
                        view.findViewById<PkFeedbackView>(R.id.pk_feedback).bindIssues(issues, anchor, fromPage)
                    }
                }, {
                    view.findViewById<TextView>(R.id.net_error).visibility = View.VISIBLE
                    view.findViewById<PkFeedbackView>(R.id.pk_feedback).visibility = View.GONE
                    view.findViewById<Button>(R.id.garvinia_submit).visibility = View.GONE
                })
        }
        // Read once here; the click handlers below compare against this captured value, not the
        // state at click time.
        val pkState = LinkCrossRoomDataHolder.getInstance().get<LinkCrossRoomDataHolder.PkState>("data_pk_state")
        // In the penalty or finished state, the penalty title replaces the normal one, the
        // subtitle and tag view are hidden, and both end buttons are shown.
        if (pkState == LinkCrossRoomDataHolder.PkState.PENAL || pkState == LinkCrossRoomDataHolder.PkState.FINISHED) {
            view.findViewById<TextView>(R.id.title).setText(R.string.garvinia_pk_feedback_dialog_penalty_title)
            view.findViewById<TextView>(R.id.sub_title)?.apply {
               visibility = View.GONE
            }
            view.findViewById<PkFeedbackView>(R.id.pk_feedback)?.apply {
                visibility = View.GONE
            }
            view.findViewById<Button>(R.id.btn_pk_end_left)?.apply {
                visibility = View.VISIBLE
            }
            view.findViewById<Button>(R.id.btn_pk_end_right)?.apply {
                visibility = View.VISIBLE
            }
            view.findViewById<Button>(R.id.btn_pk_end_left)?.apply {
                setText(R.string.garvinia_new_pk_cancel_dialog_end)
            }
            // Gives the right button a rematch or cancel role, though the right button setup
            // further down replaces both its label and its listener.
            if (canRematch()) {
                view.findViewById<Button>(R.id.btn_pk_end_right)?.apply {
                    setText(R.string.garvinia_live_interact_pk_restart_match)
                }
                view.findViewById<Button>(R.id.btn_pk_end_right).setOnClickListener {
                    PkPopReporter(
                        anchor, room,
                        LinkCrossRoomDataHolder.getInstance()
                    )
                        .reportEndChoice("window", "reinvite")
                    if (PkInviteControl.canStartPk(2, -1, -1L, 1)) {
                        LinkCrossRoomDataHolder.getInstance().rematchRequested = true
                    }
                    finishListener?.onClick(it)
                    prepareAndSubmit()
                }
            } else {
                view.findViewById<Button>(R.id.btn_pk_end_right)?.apply {
                    setText(R.string.garvinia_new_pk_cancel_dialog_cancel)
                }
                view.findViewById<Button>(R.id.btn_pk_end_right).setOnClickListener {
                    // Guarded so a tap after the dialog has already closed does nothing.
                    if (isShowingDialog()) {
                        dismiss()
                    }
                }
            }
        }
        // Left and middle buttons depend on match type, PK state and the bo3 once-more setting.
        if (canRematch()) {
            // Random-match anchor on the end page: the left button becomes "random rematch",
            // taking the same rematch path as reinvite, and the middle button is hidden.
            view.findViewById<Button>(R.id.btn_pk_end_left).setText(R.string.garvinia_pk_feedback_dialog_random_rematch)
            view.findViewById<Button>(R.id.btn_pk_end_left).setOnClickListener {
                PkPopReporter(
                    anchor, room,
                    LinkCrossRoomDataHolder.getInstance()
                )
                    .reportEndChoice("window", "reinvite")
                if (PkInviteControl.canStartPk(2, -1, -1L, 1)) {
                    LinkCrossRoomDataHolder.getInstance().rematchRequested = true
                }
                finishListener?.onClick(it)
                prepareAndSubmit()
            }
            view.findViewById<Button>(R.id.btn_pk_end_middle).visibility = View.GONE
        } else if ((anchor && LinkCrossRoomDataHolder.getInstance().matchType == 3 && fromPage) ||
                (anchor && LinkCrossRoomDataHolder.getInstance().matchType == 0 &&
                        LinkCrossRoomDataHolder.getInstance().onceMoreEnabled && fromPage)) {
            // Anchor on the end page with holder matchType 3, or matchType 0 with onceMoreEnabled:
            // the left button offers another game through onceMoreListener, and the middle button
            // is hidden.
            view.findViewById<Button>(R.id.btn_pk_end_left).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.btn_pk_end_left).apply {
                setText(R.string.garvinia_pk_feedback_dialog_another_game)
            }
            view.findViewById<Button>(R.id.btn_pk_end_left).setOnClickListener {
                PkPopReporter(
                    anchor, room,
                    LinkCrossRoomDataHolder.getInstance()
                )
                    .reportEndChoice("window", "once_more")
                onceMoreListener?.onClick(it)
            }
            view.findViewById<Button>(R.id.btn_pk_end_middle).visibility = View.GONE
        } else if ((pkState == LinkCrossRoomDataHolder.PkState.OPERATIONAL_PLAY ||
                    pkState == LinkCrossRoomDataHolder.PkState.OPERATIONAL_PLAY_OVER) &&
                !LiveSettingKeys.LIVE_PK_BO3_ONCEMORE_ENABLE.value) {
            // In operational-play states with the bo3 once-more setting off, neither the left nor
            // the middle button is offered.
            view.findViewById<Button>(R.id.btn_pk_end_left).visibility = View.GONE
            view.findViewById<Button>(R.id.btn_pk_end_middle).visibility = View.GONE
        } else {
            // Fallback layout: the left button offers another game. bo3Finished is read at click
            // time, while pkState is the value captured above.
            view.findViewById<Button>(R.id.btn_pk_end_left).apply {
                setText(R.string.garvinia_pk_feedback_dialog_another_game)
            }
            view.findViewById<Button>(R.id.btn_pk_end_left).setOnClickListener {
                PkPopReporter(
                    anchor, room,
                    LinkCrossRoomDataHolder.getInstance()
                )
                    .reportEndChoice("window", "once_more")
                if (pkState == LinkCrossRoomDataHolder.PkState.OPERATIONAL_PLAY
                        || pkState == LinkCrossRoomDataHolder.PkState.OPERATIONAL_PLAY_OVER
                        || LinkCrossRoomDataHolder.getInstance().bo3Finished) {
                    // With the setting on, an operational-play or bo3-finished battle routes the
                    // left button to rematchListener and skips onceMoreListener.
                    if (LiveSettingKeys.LIVE_PK_BO3_ONCEMORE_ENABLE.value) {
                        rematchListener?.onClick(it)
                        return@setOnClickListener
                    }
                }
                onceMoreListener?.onClick(it)
            }
            // The middle button appears only with the bo3 once-more setting. Operational-play or
            // bo3-finished battles get "another bo1", which fires onceMoreListener; others get
            // "another bo3", which fires rematchListener.
            if (LiveSettingKeys.LIVE_PK_BO3_ONCEMORE_ENABLE.value) {
                view.findViewById<Button>(R.id.btn_pk_end_middle).visibility = View.VISIBLE
                // One reporter instance is shared by whichever middle button handler is installed.
                val once = PkPopReporter(anchor, room, LinkCrossRoomDataHolder.getInstance())
                if (pkState == LinkCrossRoomDataHolder.PkState.OPERATIONAL_PLAY ||
                    pkState == LinkCrossRoomDataHolder.PkState.OPERATIONAL_PLAY_OVER ||
                    LinkCrossRoomDataHolder.getInstance().bo3Finished) {
                    view.findViewById<Button>(R.id.btn_pk_end_middle).apply {
                        setText(R.string.garvinia_pk_feedback_dialog_another_bo1)
                    }
                    view.findViewById<Button>(R.id.btn_pk_end_middle).setOnClickListener {
                        once.reportEndChoice("window", "1in1_oncemore")
                        onceMoreListener?.onClick(it)
                    }
                } else {
                    view.findViewById<Button>(R.id.btn_pk_end_middle).apply {
                        setText(R.string.garvinia_pk_feedback_dialog_another_bo3)
                    }
                    view.findViewById<Button>(R.id.btn_pk_end_middle).setOnClickListener {
                        once.reportEndChoice("window", "2in3_oncemore")
                        rematchListener?.onClick(it)
                    }
                }
            } else {
                view.findViewById<Button>(R.id.btn_pk_end_middle).visibility = View.GONE
            }
        }
        // Always runs last, so the right button ends up labelled "finish PK", clickable, and wired
        // to report, fire finishListener and submit, whatever earlier branches set.
        view.findViewById<Button>(R.id.btn_pk_end_right).also {
            it.setText(R.string.garvinia_pk_feedback_dialog_finish_pk)
            it.isClickable = true
            it.setOnClickListener { finishView ->
                val once = PkPopReporter(anchor, room, LinkCrossRoomDataHolder.getInstance())
                once.reportEndChoice("window", "end")
                finishListener?.onClick(finishView)
                prepareAndSubmit()
            }
        }
        // Keeps the buttons in step with the tag view: report selection changes the right button
        // label, and invalid content dims and disables both action buttons.
        view.findViewById<PkFeedbackView>(R.id.pk_feedback)?.setListener(object : PkFeedbackView.Listener {
            override fun onReportTagSelected(isReport: Boolean) {
                if (isReport) {
                    view.findViewById<Button>(R.id.btn_pk_end_right).setText(R.string.garvinia_pk_feedback_dialog_submit_and_finish_pk)
                } else {
                    view.findViewById<Button>(R.id.btn_pk_end_right).setText(R.string.garvinia_pk_feedback_dialog_finish_pk)
                }
                // Example: hasReportTag true with selectReportTag null or "" gives true, so
                // submitFeedback shows the specific-reason toast instead of posting.
                LinkCrossRoomDataHolder.getInstance().needSpecificReason = (findViewCached(R.id.pk_feedback) as PkFeedbackView).hasReportTag && (findViewCached(R.id.pk_feedback) as PkFeedbackView).selectReportTag.isNullOrEmpty()
                if ((findViewCached(R.id.pk_feedback) as PkFeedbackView).isContentInvalid) {
                    view.findViewById<Button>(R.id.btn_pk_end_right).apply {
                        // Both isClickable false and half alpha are set together, and the valid
                        // branch restores both.
                        isClickable = false
                        alpha = 0.5f
                    }
                    view.findViewById<Button>(R.id.garvinia_submit).apply {
                        isClickable = false
                        alpha = 0.5f
                    }
                } else {
                    view.findViewById<Button>(R.id.btn_pk_end_right).apply {
                        isClickable = true
                        alpha = 1.0f
                    }
                    view.findViewById<Button>(R.id.garvinia_submit).apply {
                        isClickable = true
                        alpha = 1.0f
                    }
                }
            }

            override fun onContentChanged(content: CharSequence?) {
                // Disables the buttons only when the new text is empty and the view also reports
                // invalid content; any non-empty text re-enables them.
                if ((content.isNullOrEmpty()) && (findViewCached(R.id.pk_feedback) as PkFeedbackView).isContentInvalid) {
                    view.findViewById<Button>(R.id.btn_pk_end_right).apply {
                        isClickable = false
                        alpha = 0.5f
                    }
                    view.findViewById<Button>(R.id.garvinia_submit).apply {
                        isClickable = false
                        alpha = 0.5f
                    }
                } else {
                    view.findViewById<Button>(R.id.btn_pk_end_right).apply {
                        isClickable = true
                        alpha = 1.0f
                    }
                    view.findViewById<Button>(R.id.garvinia_submit).apply {
                        isClickable = true
                        alpha = 1.0f
                    }
                }
            }
        })
        // The penalty image shows in the same two states that switched to the penalty title above.
        if (pkState == LinkCrossRoomDataHolder.PkState.PENAL || pkState == LinkCrossRoomDataHolder.PkState.FINISHED) {
            view.findViewById<ImageView>(R.id.iv_penalty).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.iv_penalty).visibility = View.GONE
        }

        // Shown here and hidden again in onDismiss.
        view.findViewById<View>(R.id.outside)?.visibility = View.VISIBLE
        // Fully transparent without a battle result, and a translucent tint when one was given.
        view.setBackgroundColor(Color.parseColor(if (pkInfo == null) "#00000000" else "#57000000"))
        view.findViewById<View>(R.id.outside)?.apply {
            setOnClickListener {
                // Dismisses only if still showing, so repeated taps are harmless.
                if (isShowingDialog()) {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Outside touches cancel the dialog, which goes through onCancel and hides the keyboard.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        // Runs before super.onCancel so the dialog and its focused view can still be read.
        hideKeyboard()
        super.onCancel(dialog)
    }


    /**
     * Used as the error handler for the feedback request so failures end the stream without
     * further action.
     */
    private object NoopErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {}
    }

    companion object {
        var TAG = "PkFeedbackDialog"
        /**
         * Static factory for Java callers that delegates to create.
         */
        @JvmStatic
        fun newInstance(
            fromPage: Boolean, room: Room?, scene: String, center: DataCenter?, info: BattleResult2?
        ): PkFeedbackDialog {
            return create(fromPage, room, scene, center, null)
        }

        /**
         * Fills the fields before the fragment is shown. anchor compares the room owner with the
         * current user id. channelId is taken from the battle result when given, otherwise from
         * the holder. needSpecificReason is reset so an earlier dialog's state cannot block this
         * one.
         */
        fun create(
            fromPage: Boolean, room: Room?, scene: String,
            center: DataCenter?, info: BattleResult2?
        ): PkFeedbackDialog {
            val dialog = PkFeedbackDialog()
            dialog.fromPage = fromPage
            dialog.room = room
            dialog.anchor = room != null && room.ownerUserId == ServiceLocator.getService(IUserService::class.java).user().currentUserId
            dialog.scene = scene
            dialog.pkInfo = info
            if (dialog.pkInfo != null) {
                dialog.channelId = dialog.pkInfo!!.channelId
            } else {
                dialog.channelId = LinkCrossRoomDataHolder.getInstance().channelId
            }
            LinkCrossRoomDataHolder.getInstance().needSpecificReason = false
            return dialog
        }
    }
}

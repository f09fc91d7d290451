/*
 * A bottom-anchored feedback dialog that loads issue categories for the current room and scene,
 * lets the user pick one and submit it, and then ends or leaves the voice link. newInstance
 * captures the room, role, scene and request page; onViewCreated then sets the texts and
 * listeners, fetches the categories and logs a show event. A category pick sets linkEnableX
 * through FeedbackChangeListener, and a successful submit passes that flag to switchLinkMode
 * before dismissing. Both network requests live in one CompositeDisposable that onDestroy clears.
 */
package app.live.sytato.pk.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import androidx.fragment.app.DialogFragment
import app.accessibility.widget.CommonDialogFragment
import app.core.ServiceManager
import app.feedback.model.IssueCategory
import app.feedback.model.FenneVanFeedbackIssues
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.live.callback.BitFlags
import app.live.callback.MessageListener
import app.live.degrade.AudioTalkContext
import app.live.degrade.VoiceChatGuestContext
import g.a.a.b.a.r.callback.AnchorEvroNexService
import g.a.a.b.a.r.callback.GuestEvroNexService
import app.live.stats.EventTracker
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.pk.model.dto.SytatoRoomChecker
import app.link.event.LinkLogger
import live.search.params.EventParams
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.FeedbackApi
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.renberex.chatroom.chatroom.widget.FenneVanFeedbackView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FenneVanFeedbackDialog: CommonDialogFragment() {

    /**
     * Set only in createDialog; when it is null, neither the category request nor the submit
     * request is made.
     */
    private var room: Room? = null
    /**
     * Together with scene, this picks the title, subtitle and button texts in initView, which link
     * call switchLinkMode makes, and the user_type field in both events.
     */
    var isAnchor: Boolean = false
    /**
     * Sent to both API calls. Scenes 10 and 13 get their own texts, and scene 5 can mark a party
     * room in isPartyLinkAudio.
     */
    var scene = 0
    private var feedbackIssues: FenneVanFeedbackIssues? = null
    private var linkController: MessageListener? = null
    /**
     * Compared with the trimmed length of the selected sub tag in validateContent; for example,
     * 1001 characters after trimming gives a toast and no request.
     */
    private val maxContentLength = 1000
    /**
     * Sent as the last argument of getFeedbackType; the only write in this class sets it back to
     * "" on each category change.
     */
    private var feedbackText = ""
    /**
     * "scene_panel" changes the anchor's default title, and "seat" and "bottom" map to page codes
     * in switchLinkMode.
     */
    private var requestPage: String = ""
    /**
     * Written by FeedbackChangeListener and read only after a submit returns status 0.
     */
    private var linkEnableX = false
    /**
     * Holds every request this dialog starts; clearing it in onDestroy disposes them, so late
     * responses do not reach a destroyed view.
     */
    private val disposables = CompositeDisposable()

    companion object {
        const val dialogTag = "FenneVanFeedbackDialog"

        // Passes only three values; createDialog's other parameters keep their null defaults, and
        // its body does not read them.
        @JvmStatic
        fun newInstance(scene: Int, isAnchor: Boolean, page: String): FenneVanFeedbackDialog {
            return createDialog(scene, isAnchor, page)
        }

        private fun createDialog(
            scene: Int,
            isAnchor: Boolean,
            requestPage: String,
            requestToAnchorOfStartLink: String? = null,
            messageListener: MessageListener? = null,
            dataCenter: DataCenter? = null
        ): FenneVanFeedbackDialog {
            val dialog = FenneVanFeedbackDialog()
            dialog.room = ServiceManager.getService(IRoomService::class.java).currentRoom
            dialog.isAnchor = isAnchor
            dialog.scene = scene
            dialog.requestPage = requestPage
            // Creation turns off cancel-outside via cancelableOutside, while onCreateDialog also
            // calls setCanceledOnTouchOutside(true).
            dialog.cancelableOutside = false
            return dialog
        }
    }

    /**
     * Makes the window full width (-1 is MATCH_PARENT) and as tall as its content (-2 is
     * WRAP_CONTENT), pinned to the bottom with a transparent background; it returns early if the
     * dialog has no window yet.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window ?: return
        val params = window.attributes
        params.width = -1
        params.height = -2
        window.attributes = params
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.BOTTOM)
    }

    /**
     * Guests always get 0. For an anchor, bit 32 is tested before bit 8, so a mode with both bits
     * reads AnchorEvroNexService; a mode with neither bit, or a missing service or info center,
     * gives 0. Both events use a count above 0 to log request_page "end_ahead".
     */
    fun getLinkUserCount(): Int {
        if (!isAnchor) {
            return 0
        }
        var count = 0
        val linkService = ServiceManager.getService(IInteractService::class.java)
        val mode = linkService.linkMode
        // link mode flag bits: 32 and 8
        if (BitFlags.hasFlags(mode, 32)) {
            count = AnchorEvroNexService.getService()?.linkUserInfoCenter?.count ?: 0
        } else if (BitFlags.hasFlags(mode, 8)) {
            count = AudioTalkContext.getInstance()?.linkUserInfoCenter?.count ?: 0
        }
        return count
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_live_interact_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.garvinia_dialog_talk_room_feedback, container, false)
    }

    /**
     * Returns quietly when there is no dialog, no context or no focused view; it is called both on
     * dismiss and on cancel.
     */
    private fun hideSoftInput() {
        val dialog = dialog ?: return
        val context = context ?: return
        val currentFocus: View = dialog.currentFocus ?: return
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        linkController = null
        disposables.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideSoftInput()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first so the texts and listeners exist before the asynchronous category
        // response calls initFeedbackView.
        initView()
        requestFeedbackIssues()
        reportFeedbackShow()
    }

    /**
     * Picks texts from role and scene. For example, a guest in scene 13 gets the guest KTV title,
     * subtitle and guest submit label, while a guest in any other scene gets only a title and
     * keeps the layout's subtitle. The tag title depends only on scene.
     */
    private fun initView() {
        if (isAnchor) {
            when (scene) {
                10 -> {
                    view?.findViewById<TextView>(R.id.title)
                        ?.text = ResUtil.getString(R.string.garvinia_audio_talk_room_short_video_turn_off_confirm_title)
                    view?.findViewById<TextView>(R.id.sub_title)
                        ?.text = ResUtil.getString(R.string.garvinia_audio_talk_room_short_video_turn_off_tips)
                }
                13 -> {
                    view?.findViewById<TextView>(R.id.title)
                        ?.text = ResUtil.getString(R.string.garvinia_video_ktv_feedback_title)
                    view?.findViewById<TextView>(R.id.sub_title)
                        ?.text = ResUtil.getString(R.string.garvinia_video_ktv_turn_off_tips)
                }
                else -> {
                    view?.findViewById<TextView>(R.id.title)
                        ?.text = ResUtil.getString(if (isScenePanel()) {
                            R.string.garvinia_live_voice_chat_switch_to_radio_hint
                        } else {
                            R.string.garvinia_talk_room_feedback_title
                        })
                    view?.findViewById<TextView>(R.id.sub_title)
                        ?.text = ResUtil.getString(R.string.garvinia_talk_room_feedback_sub_title)
                }
            }
            view?.findViewById<Button>(R.id.garvinia_finish)
                ?.text = ResUtil.getString(R.string.garvinia_talk_room_feedback_submit)
        } else {
            when (scene) {
                10 -> {
                    view?.findViewById<TextView>(R.id.title)
                        ?.text = ResUtil.getString(R.string.garvinia_short_video_room_feedback_title_for_guest)
                    view?.findViewById<TextView>(R.id.sub_title)
                        ?.text = ResUtil.getString(R.string.garvinia_short_video_room_feedback_sub_title)
                }
                13 -> {
                    view?.findViewById<TextView>(R.id.title)
                        ?.text = ResUtil.getString(R.string.garvinia_video_ktv_feedback_title_for_guest)
                    view?.findViewById<TextView>(R.id.sub_title)
                        ?.text = ResUtil.getString(R.string.garvinia_video_ktv_turn_off_tips_for_guest)
                }
                else -> {
                    view?.findViewById<TextView>(R.id.title)
                        ?.text = ResUtil.getString(R.string.garvinia_talk_room_feedback_title)
                }
            }
            view?.findViewById<Button>(R.id.garvinia_finish)
                ?.text = ResUtil.getString(R.string.garvinia_talk_room_feedback_submit_for_guest)
        }
        when (scene) {
            10 -> {
                view?.findViewById<FenneVanFeedbackView>(R.id.feedback_view)
                    ?.setTagTitleText(ResUtil.getString(R.string.garvinia_short_video_room_feedback_tag_title))
            }
            13 -> {
                view?.findViewById<FenneVanFeedbackView>(R.id.feedback_view)
                    ?.setTagTitleText(ResUtil.getString(R.string.garvinia_video_ktv_feedback_tag_title))
            }
            else -> {
            }
        }
        // The mask and cancel buttons both dismiss, the finish button submits, the net_error text
        // retries the fetch, and the feedback view reports category changes.
        view?.findViewById<View>(R.id.garvinia_mask_view)
            ?.setOnClickListener(DismissClickListener())
        view?.findViewById<Button>(R.id.garvinia_finish)
            ?.setOnClickListener(FeedbackSubmitListener())
        view?.findViewById<Button>(R.id.garvinia_cancel)
            ?.setOnClickListener(ExitClickListener())
        view?.findViewById<TextView>(R.id.net_error)
            ?.setOnClickListener(FeedbackStartClickListener())
        view?.findViewById<FenneVanFeedbackView>(R.id.feedback_view)
            ?.setListener(FeedbackChangeListener())
    }

    private fun isScenePanel(): Boolean {
        return requestPage == "scene_panel"
    }

    private fun requestFeedbackIssues() {
        // The room id is passed for both id arguments. The request runs on the io scheduler and
        // its result is handled on the main thread; a null response or null data changes nothing,
        // and only an error shows the net error view.
        room?.let {
            disposables.add(NetworkManager.getInstance().getService(FeedbackApi::class.java)
                .getFeedbackType(it.id, it.id, scene, feedbackText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ApiResponse<FenneVanFeedbackIssues>> { response ->
                    if (response != null && response.data != null) {
                        feedbackIssues = response.data
                        feedbackIssues?.let { initFeedbackView(it) }
                    }
                }, Consumer<Throwable> { showNetError() }))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Cancelling by back press or an outside touch calls hideSoftInput, just as onDismiss
        // does.
        dialog.setOnCancelListener { hideSoftInput() }
        dialog.setCanceledOnTouchOutside(true)
        if (dialog.window != null) {
            // ADJUST_PAN moves the window up rather than resizing it when the keyboard opens.
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return dialog
    }
    private fun initFeedbackView(feedbackIssues: FenneVanFeedbackIssues) {
        // A response is dropped when the inherited dismissOnCancel flag is false.
        if (!dismissOnCancel) {
            return
        }
        // Shows the category view and hides the net error text, the opposite of showNetError, so a
        // retry that succeeds swaps them back.
        view?.findViewById<FenneVanFeedbackView>(R.id.feedback_view)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.net_error)?.visibility = View.GONE
        view?.findViewById<FenneVanFeedbackView>(R.id.feedback_view)?.setData(feedbackIssues)
    }

    private fun validateContent(): Boolean {
        var valid = true
        val feedbackView: FenneVanFeedbackView? = view?.findViewById(R.id.feedback_view)
        // Only the selected sub tag is checked here; the selected tag is trimmed and sent without
        // a length check.
        if (feedbackView!!.getSelectedSubTag()!!.trim().length > maxContentLength) {
            ToastUtils.showResToast(R.string.garvinia_talk_room_feedback_content_size_limit)
            valid = false
        }
        return valid
    }

    private fun switchLinkMode(enableX: Boolean) {
        val page: Int
        // "seat" gives 201, "bottom" gives 202, and any other page, including "scene_panel", gives
        // 200.
        page = when (requestPage) {
            "seat" -> 201
            "bottom" -> 202
            else -> 200
        }
        val linkService = ServiceManager.getService(IInteractService::class.java)
        val mode = linkService.linkMode
        // An anchor ends the link whatever enableX holds. A guest passes !enableX; for example, a
        // guest from "seat" who picked the literal category calls setVisible(201, false) in mode
        // 32 or leaveLink(201, false, false) in mode 8. A mode with neither bit does nothing.
        if (BitFlags.hasFlags(mode, 32)) {
            if (isAnchor) {
                AnchorEvroNexService.getService()?.finishLink()
            } else {
                GuestEvroNexService.getService()?.setVisible(page, !enableX)
            }
        } else if (BitFlags.hasFlags(mode, 8)) {
            if (isAnchor) {
                AudioTalkContext.getInstance()?.finishLink()
            } else {
                VoiceChatGuestContext.get()?.leaveLink(page, false, !enableX)
            }
        }
    }

    private fun reportFeedbackShow() {
        val map = LinkedHashMap<String, String>()
        // user_type is always set, and request_page only for anchors. The LinkLogger helpers add
        // live, function and play type fields from the current interact scene.
        map["user_type"] = if (isAnchor) "anchor" else "guest"

        val liveType = ServiceManager.getService(IInteractService::class.java).currentScene
        LinkLogger.putLiveType(map, liveType)
        LinkLogger.putFunctionType(map, liveType)
        LinkLogger.putPlayType(map)

        // is_privinix is always "0" here, even in scene 13.
        map["is_privinix"] = "0"
        if (isAnchor) {
            map["request_page"] = if (getLinkUserCount() > 0) "end_ahead" else "normal"
        }
        EventTracker.getInstance()
            .sendLog("livesdk_live_chat_feedback_show", map, EventParams::class.java, Room::class.java)
    }

    /**
     * first is the selected tag, which may be null and is logged as ""; second is the selected sub
     * tag.
     */
    private fun reportFeedbackSuccess(first: String?, second: String) {
        val map = LinkedHashMap<String, String>()
        map["user_type"] = if (isAnchor) "anchor" else "guest"
        val liveType = ServiceManager.getService(IInteractService::class.java).currentScene
        LinkLogger.putLiveType(map, liveType)
        LinkLogger.putFunctionType(map, liveType)
        LinkLogger.putPlayType(map)
        map["is_privinix"] = "0"
        map["first_feedback"] = first ?: ""
        map["second_feedback"] = second
        if (isAnchor) {
            map["request_page"] = if (getLinkUserCount() > 0) "end_ahead" else "normal"
        }
        // This runs after putFunctionType, so for a party room it replaces whatever function_type
        // the logger wrote.
        if (isPartyLinkAudio()) {
            map["function_type"] = "party"
        }
        EventTracker.getInstance()
            .sendLog("livesdk_live_chat_feedback_success", map, EventParams::class.java, Room::class.java)
    }

    private fun isPartyLinkAudio(): Boolean {
        // Needs both scene 5 and a room that SytatoRoomChecker accepts; a null room is passed
        // through unchanged.
        return scene == 5 && SytatoRoomChecker.isRoomLinkable(room)
    }

    private fun showNetError() {
        // Uses the same dismissOnCancel guard as initFeedbackView, so both views stay as they are
        // when it is false.
        if (!dismissOnCancel) {
            return
        }
        view?.findViewById<FenneVanFeedbackView>(R.id.feedback_view)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.net_error)?.visibility = View.VISIBLE
    }

    private inner class DismissClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            dismiss()
        }
    }

    private inner class ExitClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            this@FenneVanFeedbackDialog.dismiss()
        }
    }

    /**
     * Each click starts a new request and adds another disposable; earlier requests still run.
     */
    private inner class FeedbackStartClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            requestFeedbackIssues()
        }
    }

    private inner class FeedbackChangeListener: FenneVanFeedbackView.ContentChangeListener {
        override fun onChangeCategory(item: IssueCategory?) {
            // Clears the text state on every pick, so getFeedbackType always gets an empty string.
            feedbackText = ""
            // Picking the category whose name equals this literal records true for switchLinkMode
            // at a successful submit, so the guest leave calls receive false for their last
            // argument; every other category, including a null item, records false and they
            // receive true.
            if (item?.category == "其他问题") {
                linkEnableX = true
            } else {
                linkEnableX = false
            }
        }
    }

    private inner class FeedbackSubmitListener: View.OnClickListener {
        override fun onClick(v: View?) {
            // A failed length check stops here, before any request, and leaves the dialog open.
            if (!validateContent())
                return
            room?.let {
                disposables.add(NetworkManager.getInstance().getService(FeedbackApi::class.java)
                    .submitFeedback(
                        it.id, it.id, (view?.findViewById<FenneVanFeedbackView>(R.id.feedback_view)
                            ?.getSelectedSubTag())?.trim(), scene,
                        view?.findViewById<FenneVanFeedbackView>(R.id.feedback_view)
                            ?.getSelectedTag()?.trim()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { response ->
                        run {
                            // Only status code 0 counts as success; any other code, or a null
                            // response, shows the role's failure toast and leaves the dialog open.
                            when (response?.statusCode) {
                                0 -> {
                                    ToastUtils.showResToast(R.string.garvinia_talk_room_feedback_succeed)
                                    // The tags are read again from the view when the response
                                    // arrives, so the event logs the selection at that moment, not
                                    // at submit time. Logging runs before dismiss, while the view
                                    // still exists.
                                    reportFeedbackSuccess(
                                        view?.findViewById<FenneVanFeedbackView>(R.id.feedback_view)
                                            ?.getSelectedTag(),
                                        view?.findViewById<FenneVanFeedbackView>(R.id.feedback_view)
                                            ?.getSelectedSubTag() ?: ""
                                    )
                                    // The link is changed only after a confirmed submit, using the
                                    // category flag recorded last.
                                    switchLinkMode(linkEnableX)
                                    this@FenneVanFeedbackDialog.dismiss()
                                }
                                else -> {
                                    ToastUtils.showToast(
                                        if (isAnchor) {
                                            ResUtil.getString(R.string.garvinia_talk_room_feedback_failed)
                                        } else {
                                            ResUtil.getString(R.string.garvinia_talk_room_feedback_failed_for_guest)
                                        }
                                    )
                                }
                            }
                        }
                    }, Consumer { throwable ->
                        ToastUtils.showToast(
                            if (isAnchor) {
                                ResUtil.getString(R.string.garvinia_talk_room_feedback_failed)
                            } else {
                               ResUtil.getString(R.string.garvinia_talk_room_feedback_failed_for_guest)
                            }
                        )
                    }))
            }
        }
    }
}

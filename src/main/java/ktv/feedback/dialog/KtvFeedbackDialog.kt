/*
 * Shows a bottom-sheet feedback form whose titles depend on the scene, the sceneType and whether
 * the current user is the room's anchor. Categories come from KtvFeedbackManager's feedbackTypes
 * LiveData. Picking one either shows its issues or a free-text box. Finish joins the chosen
 * categories and issues into comma-separated strings and hands them to the manager. The dialog
 * closes when submitResult emits, or at once if nothing was chosen. A shown event is logged on
 * every view creation, and onDestroyView clears the manager's disposables.
 */
package ktv.feedback.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.feedback.model.IssueCategory
import app.ktv.conflict.KtvComponent
import app.ktv.groupdialog.LyricsDialogFragment
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getFunctionTypeStr
import app.live.room.LiveRoomViewModel
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.live.ui.PlaybackListener
import app.ui.util.debounceClick
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.feedback.KtvFeedbackComponentView
import com.bytedance.android.livesdkapi.depend.model.live.Room

class KtvFeedbackDialog : LyricsDialogFragment() {

    private var requestPage: String = ""
    private var sceneType: Int = 0
    private var listener: PlaybackListener? = null
    /**
     * Defaults to "privinix", so isPrivinix is true unless a factory overwrites it; newInstance
     * replaces it from feature flag 1.
     */
    private var scene: String = "privinix"
    /** The song that the feedback is about (song feedback only; empty otherwise). */
    private var musicName: String = ""
    private var singer: String = ""


    val isPrivinix: Boolean
        get() = scene == "privinix"

    /**
     * Created fresh in each onViewCreated, so observers and loaded categories belong to the
     * current view only.
     */
    private var presenter: KtvFeedbackManager? = null

    companion object {
        /** The feedback sheet about one song, in the given third-party scene. */
        fun newSongInstance(requestPage: String, thirdPartyScene: String, content: FeedbackPredicateContent): KtvFeedbackDialog {
            // Leaves listener null and sceneType 0, so finish and cancel notify nobody and the
            // non-privinix path keeps the layout's own titles.
            return KtvFeedbackDialog().apply {
                this.requestPage = requestPage
                scene = thirdPartyScene
                musicName = content.predicateMusicName
                singer = content.predicateMusicSinger
            }
        }

        /**
         * Only this factory wires a PlaybackListener; scene and sceneType are read from feature
         * flags at creation time, not when the view is built.
         */
        fun newInstance(requestPage: String, listener: PlaybackListener?): KtvFeedbackDialog {
            return KtvFeedbackDialog().apply {
                this.requestPage = requestPage
                this.listener = listener

                // Feature flag 1 decides the scene; when it is off, scene is empty and isPrivinix is
                // false, so the titles come from the sceneType branch instead.
                val rtcScene = KtvComponent.hasFlag(1)
                scene = if(rtcScene) "privinix" else ""
                // sceneType 9 only when flag 8 is on; otherwise 0, and a non-privinix dialog keeps
                // the layout's default titles.
                sceneType = if(KtvComponent.hasFlag(8)) 9 else 0
            }
        }
    }

    override fun getLayoutRes() = R.layout.garvinia_dialog_ktv_feedback

    override fun getFragmentTag(): String = "KtvFeedbackDialog"

    override fun onDestroyView() {
        // Disposes the manager's pending work before the view goes away, so late results do not
        // reach a destroyed view.
        presenter?.clearDisposables()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //设置title
        if(isPrivinix) {
            requireView().findViewById<TextView>(R.id.ktv_feedback_title1).setText(R.string.garvinia_privinix_turn_off_confirm_title)
            requireView().findViewById<TextView>(R.id.ktv_feedback_title2).setText(R.string.garvinia_privinix_turn_off_tips)
        } else if(sceneType == 9) {
            // For sceneType 9 the anchor sees turn-off wording, switched to a radio hint when
            // opened from "scene_panel"; anyone else gets the guest disconnect texts.
            val room = LiveRoomViewModel.getOrCreate()
            if (room?.isAnchor2?.value == true) {
                if (requestPage == "scene_panel") {
                    requireView().findViewById<TextView>(R.id.ktv_feedback_title1)
                        .setText(R.string.garvinia_ktv_switch_to_radio_hint)
                    requireView().findViewById<TextView>(R.id.ktv_feedback_title2)
                        .setText(R.string.garvinia_ktv_turn_off_tips)
                } else {
                    requireView().findViewById<TextView>(R.id.ktv_feedback_title1)
                        .setText(R.string.garvinia_ktv_turn_off_confirm_title)
                    requireView().findViewById<TextView>(R.id.ktv_feedback_title2)
                        .setText(R.string.garvinia_ktv_turn_off_tips)
                }
            } else {
                requireView().findViewById<TextView>(R.id.ktv_feedback_title1)
                    .setText(R.string.garvinia_ktv_room_feedback_title_for_guest)
                requireView().findViewById<TextView>(R.id.ktv_feedback_title2)
                    .setText(R.string.garvinia_ktv_guest_disconnect_feedback_confirm_info)
            }

        }

        //问题类型选择事件处理
        requireView().findViewById<KtvFeedbackComponentView>(R.id.feedback_categories)
            .onIssueSelectListener = ::onCategorySelected


        //完成编辑按钮点击事件
        requireView().findViewById<TextView>(R.id.ktv_feedback_finish).setOnClickListener(debounceClick {
            // Runs first, so an empty selection has already called dismiss() before the listener
            // is told; the listener then receives false for "has selection".
            submitFeedback()
            // Maps the opening page to a position code, for example "seat" gives 201 and an
            // unknown page gives 200.
            val position = when(requestPage){
                "seat" -> 201
                "bottom" -> 202
                else -> 200
            }
            listener?.onItemChosen(this,requireView().findViewById<KtvFeedbackComponentView>(R.id.feedback_categories).getSelectedSet().isEmpty().not(),position)
        })

        //取消按钮点击事件
        requireView().findViewById<TextView>(R.id.ktv_feedback_cancel).setOnClickListener(debounceClick{
            // Unlike the mask tap, this path does not hide the keyboard before dismissing.
            listener?.onClose()
            dismiss()
        })

        //点击蒙层调用
        requireView().findViewById<View>(R.id.close_mask).setOnClickListener {
            // The issue-detail EditText may still hold focus, so the keyboard is closed before the
            // dialog is dismissed.
            hideKeyboard()
            listener?.onClose()
            dismiss()
        }

        //presenter 初始化,数据加载
        presenter = KtvFeedbackManager()
        presenter?.feedbackTypes?.observe(this, Observer {
            setCategories(it)
        })
        // Loading starts after the observer is attached, so the first category list reaches
        // setCategories.
        presenter?.loadFeedbackTypes(sceneType, scene)

        //监听上传状态，完成后关闭
        presenter?.submitResult?.observe(this, Observer {
            // Any emitted value, whatever its content, ends the dialog.
            dismiss()
        })

        KtvLogger.instance.apply {
            val ks = isPrivinix
            val map = linkedMapOf<String, String>()
            map["user_type"] = userType
            map["live_type"] = getLiveType()
            map["function_type"] = getFunctionTypeStr()
            map["is_privinix"] = if (ks) "1" else "0"
            val room = LiveRoomViewModel.getOrCreate()
            if (room?.isAnchor2?.value == true) {
                // For anchors only, "request_page" becomes "end_ahead" when at least one user is
                // linked and "normal" otherwise; guests send no request_page key.
                val canApply = if (getLinkUserCount() > 0) "end_ahead" else "normal"
                map["request_page"] = canApply
            }
            EventTracker.getInstance()
                .sendLog("livesdk_live_chat_feedback_show", map, EventParams::class.java, Room::class.java)
        }
    }

    /** 更新问题详细信息
     * */
    private fun onCategorySelected(selected: Boolean, categoryName: String, position: Int) {
        if (selected) {
            val categoryList = presenter?.feedbackTypes?.value
            // The position indexes straight into the loaded list, which lines up because
            // setCategories keeps one entry per category. If the list is not loaded or the index
            // is out of range, the visibility stays as it was.
            val category = categoryList?.getOrNull(position)
            if (category != null) {
                // A category without issues asks for free text instead of a second choice list.
                if (category.issues.isNullOrEmpty()) {
                    requireView().findViewById<KtvFeedbackComponentView>(R.id.feedback_issues).visibility =
                        View.GONE;
                    requireView().findViewById<LinearLayout>(R.id.issue_detail_container).visibility =
                        View.VISIBLE;
                } else {
                    requireView().findViewById<KtvFeedbackComponentView>(R.id.feedback_issues).visibility =
                        View.VISIBLE;
                    requireView().findViewById<LinearLayout>(R.id.issue_detail_container).visibility =
                        View.GONE;
                    requireView().findViewById<KtvFeedbackComponentView>(R.id.feedback_issues)
                        .setData(category.issues.orEmpty())
                }
            }
        } else {
            // Deselecting hides both the issue list and the text box.
            requireView().findViewById<KtvFeedbackComponentView>(R.id.feedback_issues).visibility =
                View.GONE;
            requireView().findViewById<LinearLayout>(R.id.issue_detail_container).visibility =
                View.GONE;
        }
    }

    /**提交用户反馈
     * */
    private fun submitFeedback() {
        val categorySelected = requireView().findViewById<KtvFeedbackComponentView>(R.id.feedback_categories).getSelectedSet()
        // Nothing selected means nothing is submitted and the sheet just closes.
        if (categorySelected.isNotEmpty()) {
            var category = ""
            // Each entry gets a trailing comma that the next line strips; for example {"A","B"}
            // becomes "A,B," and then "A,B".
            categorySelected.forEach { input -> category += "$input," }
            if (category.endsWith(",")) category = category.substring(0, category.length - 1)

            val detail = requireView().findViewById<EditText>(R.id.issue_detail).text?.toString()
            var issueType = ""
            // Typed detail takes precedence; the selected issues are joined only when the text box
            // is empty, and they are ignored otherwise.
            if (detail.isNullOrEmpty()) {
                val issueSelected =
                    requireView().findViewById<KtvFeedbackComponentView>(R.id.feedback_issues).getSelectedSet()
                issueSelected.forEach { input -> issueType += "$input," }
                if (issueType.endsWith(",")) issueType =
                    issueType.substring(0, issueType.length - 1)
            } else {
                issueType = detail
            }

            // Submits the song fields too, which stay empty unless newSongInstance set them.
            presenter?.submitFeedback(
                "",
                sceneType,
                scene,
                musicName,
                singer,
                category,
                issueType,
                false
            )
        } else {
            dismiss()
        }
    }

    /** 分类加载完成回调
     * */
    private fun setCategories(categories: List<IssueCategory?>?) {
        // A null list is ignored; null entries become empty labels rather than being dropped, so
        // label positions match feedbackTypes indices used by onCategorySelected.
        categories?.let {
            requireView().findViewById<KtvFeedbackComponentView>(R.id.feedback_categories)
                .setData(
                    categories.map { category -> category?.category.orEmpty() })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With ADJUST_PAN the window slides up so the focused detail field stays above the
        // keyboard instead of the layout being resized.
        dialog.window?.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

}

/*
 * Shows a bottom-right, 410dp-wide notice editor for a live room in landscape, built on
 * NoticeEditDialog, and posts the typed notice through RoomNoticeApi. showLandscape stores the
 * Room before showing, and later steps read that room. getNoticeContent prefills from the last
 * notice when it belongs to the same room, else from the per-room map in
 * START_LIVE_NOTICE_CONTENT_SAVED. On save, the request carries both the new text and the stored
 * old text. Only a successful response writes the new text back into that map, so the prefill and
 * the next request's old notice follow the last successful submit.
 */
package app.live.notice

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.interactivity.roomnotice.api.RoomNoticeApi

import app.prefs.LiveSettingKeys2
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.loading.ApiException as ApiException2
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import app.common.util.ResUtil
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.live.notice.text.NoticeReporter

import io.reactivex.functions.Consumer

class RoomNoticeEditDialog: NoticeEditDialog(), View.OnClickListener {
    companion object {
        /** Opens the notice editor for the room in landscape (IRoomNoticeService.openLandscapeRoomNoticeDialog). */
        fun showLandscape(activity: FragmentActivity, room: Room) {
            val dialog = RoomNoticeEditDialog()
            // room must be set before show(): with a null room, getNoticeContent returns an empty
            // string and the save handler sends nothing.
            dialog.room = room
            dialog.show(activity.supportFragmentManager, "RoomNoticeEditDialog")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.notice_save) as TextView).text = "提交"
        (findCachedView(R.id.notice_container) as LinearLayout).setBackgroundResource(R.drawable.garvinia_bg_broadcast_room_notice)
    }

    override fun getNoticeContent(): String {
            val room = room ?: return ""
            // getLastNotice() is a pair whose first value is a room id, and its second value is
            // used only when that id matches this room. For example, a last notice for room 42
            // while editing room 7 falls through to the saved map, and a room with no map entry
            // gets an empty string.
            return if ( getLastNotice().first == room.id ) {
                getLastNotice().second
            } else {
                val map = LiveSettingKeys2.START_LIVE_NOTICE_CONTENT_SAVED.value
                map.getOrElse(room.id) { "" }
            }
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is null when no dialog exists, and then every tweak below is skipped.
        dialog?.window?.let { window ->
            // 全屏显示,隐藏状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // 显示在下侧
            window.attributes.gravity = Gravity.BOTTOM or Gravity.END
            // The width is fixed at 410dp converted to pixels, and the height wraps the content.
            window.setLayout(ResUtil.dpToPx(410f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            // 防止输入框被键盘遮挡
            window.attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        return view?.apply {
            // Keeps the inflated left and top padding and replaces the right with 34dp and the
            // bottom with 20dp; a null view from the parent is returned unchanged.
            setPadding(
                paddingLeft,
                paddingTop,
                ResUtil.dpToPx(34f).toInt(),
                ResUtil.dpToPx(20f).toInt()
            )
        }
    }

    override fun onClick(v: View?) {
        if ( v == null) return
        // Matches the clicked view by equality against the cached views, so a click from any other
        // view does nothing.
        when(v) {
            findCachedView(R.id.notice_cancel) -> {
                dismiss()
            }
            findCachedView(R.id.notice_save) -> {
                val editView = findCachedView(R.id.notice_edit_view) as EditText
                val editText = editView.text.toString()
                // A null room, a room id of 0 or empty text sends no request, yet the dialog is
                // still dismissed at the end.
                room?.let { room ->
                    if ( room.id != 0L && editText.isNotEmpty() ) {
                        // post
                        NoticeReporter.report(room.ownerUserId.toString(), "live_more")
                        val map = LiveSettingKeys2.START_LIVE_NOTICE_CONTENT_SAVED.value
                        // The previous notice is read from the same map before sending, as an
                        // empty string when this room has none saved.
                        val oldNotice = map.getOrElse(room.id) { "" }
                        // The subscription's lifetime is bound to the activity through
                        // AutoDisposeHelper rather than to this dialog, which is dismissed right
                        // after the request starts.
                        NetworkManager.getInstance().getService(RoomNoticeApi::class.java)
                            .notice(room.id, editText, oldNotice)
                            .compose<ApiResponse3<Any>>(RxTransformers.applySchedulers())
                            ?.`as`(AutoDisposeHelper.bind(activity))
                            ?.subscribe({
                                ToastUtils.showToast("已提交, 审核通过将展示公告")
                                // Runs only on success; storing the text under the room id makes
                                // the next getNoticeContent and the next old notice use it.
                                LiveSettingKeys2.START_LIVE_NOTICE_CONTENT_SAVED.value[this.room!!.id] = editText
                            }, ErrorPromptConsumer)
                    }
                }
                // Dismisses without waiting for the response; the success or failure toast appears
                // later from the callbacks.
                dismiss()
            }
        }
    }

    /**
     * Stateless singleton, so one instance serves as the error callback for every save request.
     */
    object ErrorPromptConsumer: Consumer<Throwable>{
        override fun accept(throwable: Throwable) {
            // ApiException2 shows its prompt; any other error shows a generic failure message.
            when(throwable){
                is ApiException2->{
                    ToastUtils.showToast(throwable.prompt)
                }
                else->{
                    ToastUtils.showToast("提交失败, 请稍后重试")
                }
            }
        }
    }
}

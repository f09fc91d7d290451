/*
 * Turns the notice editor into the room notice dialog, opened by showRoomNoticeDialog, which
 * stores the room id for logging, attaches the callback and shows it under a fixed tag. Its
 * starting text comes from the callback's getTitle. Save logs, passes the field's text with the
 * dialog to onConfirm and then dismisses. On top of the base setup it pins the window to the
 * bottom at full width, shows a tips button that opens RoomNoticeTipDialog, preloads that dialog's
 * background and logs each show. Its own view cache replaces the base one through the
 * findCachedView and clearViewCache overrides.
 */
package app.live.notice

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.bytedance.android.live.interactivity.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.notice.text.NoticeLogger
import app.live.model2.LiveDialogCallback
import java.util.HashMap

/**
 * 直播间公告
 */
class RoomNoticeDialog : NoticeEditDialog() {

    /**
     * Base class lookups also land here, because they call the overriding findCachedView.
     */
    private var cachedViews: HashMap<Int, View?>? = null

    override fun getNoticeContent(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 71515)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // Empty when no callback is set.
        return contentCallback?.getTitle() ?: ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 71514).isSupported) {
            return
        }

        // The superclass runs first, so the no-title request and the outside-touch setting are in
        // place before the window is adjusted.
        super.onActivityCreated(savedInstanceState)
        val window: Window? = dialog?.window
        window?.apply {
            // 底部
            setGravity(Gravity.BOTTOM)
            // 宽高
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent background leaves only the layout's own drawing visible; ADJUST_RESIZE
            // shrinks the window when the keyboard opens.
            setBackgroundDrawable(ColorDrawable(0))
            attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        }
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 71512).isSupported) {
            return
        }
        if (v == null) {
            return
        }
        // The clicked view is matched by equality against cached views, and a view matching no
        // branch is ignored.
        when (v) {
            findCachedView(R.id.notice_cancel) -> {
                dismiss()
            }
            findCachedView(R.id.notice_save) -> {

                // Logs with the stored room and owner ids before the text is handed over.
                NoticeLogger.logSave(logRoomId, logOwnerId)

                // Passes the field text, or empty text if there is none, with the live dialog;
                // dismissal follows after the callback returns.
                contentCallback?.onConfirm(requireDialog(), (findCachedView(R.id.notice_edit_view) as EditText).text?.toString()
                        ?: "")
                dismiss()
            }
            findCachedView(R.id.notice_tips) -> {
                // The tips dialog opens only when the host context is a FragmentActivity.
                if (context is FragmentActivity) {
                    RoomNoticeTipDialog.show(context as FragmentActivity)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 71510).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_common_bottom_dialog)
        // Starts loading the tips dialog's background here, before the tips button can be pressed.
        RoomNoticeTipDialog.loadBackgroundImage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 71516).isSupported) {
            return
        }
        // The base setup runs first, so the save button's listener is attached before its label is
        // replaced.
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.notice_save) as TextView).text = "保存"

        (findCachedView(R.id.notice_tips) as TextView).visibility = View.VISIBLE
        (findCachedView(R.id.notice_tips) as TextView).setOnClickListener(this)

        // A show is logged each time the view is created.
        NoticeLogger.logShow(logRoomId, logOwnerId)
    }

    /**
     * Same lazy lookup as the base version, but backed by cachedViews.
     */
    override fun findCachedView(id: Int): View? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(id)), this, changeQuickRedirect, false, 71511)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View?
        }
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        var cachedView = cachedViews!![id]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById(id)
            cachedViews!![id] = cachedView
        }
        return cachedView
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 71517).isSupported) {
            return
        }
        super.onDestroyView()
        // The base onDestroyView also calls the overriding clearViewCache, so this second call
        // finds an empty map.
        clearViewCache()
    }

    override fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 71509).isSupported) {
            return
        }
        cachedViews?.clear()
    }

    companion object Companion2 {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Shared by all instances; showRoomNoticeDialog sets logRoomId and turns null into empty
         * text.
         */
        var logRoomId: String = ""
        var logOwnerId: String = ""

        /** Opens the notice dialog for the room (IRoomNoticeService.openRoomNoticeDialog); the callback gets the saved text. */
        fun showRoomNoticeDialog(activity: FragmentActivity, event: String?, roomId: String?, contentCallback: LiveDialogCallback<String>?) {
            logRoomId = roomId ?: ""
            val dialog = RoomNoticeDialog()
            dialog.contentCallback = contentCallback
            // The dialog is added to the activity's fragment manager under the fixed tag
            // RoomNoticeDialog.
            dialog.show(activity.supportFragmentManager, "RoomNoticeDialog")
        }
    }
}

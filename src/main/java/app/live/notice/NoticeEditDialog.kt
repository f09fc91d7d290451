/*
 * Provides a bottom dialog for editing a room notice, whose starting text subclasses supply
 * through getNoticeContent. onCreate sets the style and onCreateView inflates the layout.
 * onViewCreated then wires the cancel and save buttons to onClick, adds an emoji filter, loads the
 * starting text and attaches a watcher. The watcher trims overlong input and rejects too many line
 * breaks, then sends each accepted edit to contentCallback and to the shared lastNotice. View
 * lookups go through findCachedView, whose cache is emptied in onDestroyView so a recreated view
 * is looked up afresh, and most methods first ask PatchProxy, returning early when it reports the
 * call as supported.
 */
package app.live.notice

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import app.common.util.ToastUtils
import app.live.model2.LiveDialogCallback
import app.ui.toast2.Toaster
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.notice.text.EmojiInputFilter
import live.notice.text.EmojiListener
import live.notice.text.NoticeLengthLimit
import java.util.HashMap

/**
 * 更新直播间公告文本
 */
abstract class NoticeEditDialog : DialogFragment(), View.OnClickListener {

    /**
     * The room id is stored with the text in lastNotice on each accepted edit; while this is null,
     * lastNotice is left unchanged.
     */
    var room: Room? = null
    /**
     * Receives each accepted edit through showMessage; subclasses also read the starting text from
     * it and pass it the saved text.
     */
    var contentCallback: LiveDialogCallback<String>? = null
    /**
     * Maps a view id to its looked-up view; it is created lazily by findCachedView and cleared in
     * onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Supplies the text put into the edit field when the view is created; its length also seeds
     * the counter label.
     */
    abstract fun getNoticeContent(): String

    /**
     * Enables or disables the save button and sets its color: the enabled value has a fully opaque
     * alpha byte, the disabled value the same color with a lower alpha.
     */
    fun setSaveEnabled(enabled: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (enabled) 1 else 0).toByte()), this, changeQuickRedirect, false, 71493).isSupported) {
            return
        }
        (findCachedView(R.id.notice_save) as TextView).isEnabled = enabled
        (findCachedView(R.id.notice_save) as TextView).setTextColor(Color.parseColor(if (enabled) "#FFF04142" else "#4CF04142"))
    }

    /**
     * Writes the length, as formatted by NoticeLengthLimit, into the counter label.
     */
    fun showTextLength(length: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(length)), this, changeQuickRedirect, false, 71498).isSupported) {
            return
        }
        val content: String = NoticeLengthLimit.formatLengthText(length)
        (findCachedView(R.id.notice_text_length) as TextView).text = content
    }

    /**
     * requestWindowFeature must come before the superclass call, because that call sets the
     * dialog's content view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 71500).isSupported) {
            return
        }
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * setStyle has to run here, before the dialog itself is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 71496).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_common_bottom_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 71503)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View?
        }
        // When restored from saved state the dialog dismisses itself, though the layout is still
        // inflated and returned.
        if (null != savedInstanceState) {
            dismiss()
        }
        return inflater.inflate(R.layout.garvinia_dialog_room_notice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 71501).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.notice_cancel) as TextView).setOnClickListener(this)
        (findCachedView(R.id.notice_save) as TextView).setOnClickListener(this)

        (findCachedView(R.id.notice_edit_view) as EditText).filters = arrayOf(EmojiInputFilter(object : EmojiListener {
            // Called by EmojiInputFilter when it finds emoji; the toast asks the user not to type
            // emoji characters.
            override fun onEmojiFound() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 71491).isSupported) {
                    return
                }
                Toaster.showText(context, "请勿输入表情字符")
            }
        }))

        // The starting text is set before the watcher below is attached, so this setText runs none
        // of the watcher's checks or callbacks.
        val content = getNoticeContent()
        (findCachedView(R.id.notice_edit_view) as EditText).setText(content)
        showTextLength(content.length)

        // Save is only disabled for empty starting text; nonempty text leaves the button as the
        // layout defines it.
        val isEmpty: Boolean = (findCachedView(R.id.notice_edit_view) as EditText).text.toString().isEmpty()
        if (isEmpty) {
            setSaveEnabled(false)
        }

        (findCachedView(R.id.notice_edit_view) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // Runs after every edit: it trims overflow, updates the counter and rejects excess
            // line breaks, and only then reports the text.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(charSequence, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)), this, changeQuickRedirect, false, 71492).isSupported) {
                    return
                }
                if (charSequence != null) {
                    // kept counts the inserted characters that survive the length trim, so a later
                    // newline rejection removes only those.
                    var kept = count
                    if (charSequence.length > NoticeLengthLimit.getMaxLength()) {
                        // For example, with a limit of 100, pasting 10 characters into 94 gives
                        // 104, so overflow is 4, the last 4 pasted characters are deleted and kept
                        // is 6.
                        val overflow = charSequence.length - NoticeLengthLimit.getMaxLength()
                        (charSequence as Editable).delete(start + count - overflow, start + count)
                        kept = count - overflow
                        Toaster.showText(context, NoticeLengthLimit.getOverLengthTip())
                        // The counter shows the limit because the text has just been cut to
                        // exactly that length.
                        showTextLength(NoticeLengthLimit.getMaxLength())
                    } else {
                        showTextLength(charSequence.length)
                    }
                    val text = (findCachedView(R.id.notice_edit_view) as EditText).text.toString()
                    // Counts line breaks in the whole field, not only in the inserted range.
                    val counter: Int = NoticeLengthLimit.numOfCharInString(text, '\n')
                    // The newline count is read after insertion, so up to 5 are kept and only a
                    // count above 5 is rejected. Deleting the inserted range re-enters this watcher.
                    if (counter > 5) {
                        ToastUtils.showToast("换行不能超过5个")
                        (charSequence as Editable).delete(start, start + kept)
                        return
                    }
                    // Only text that passes both checks reaches the callback.
                    contentCallback?.showMessage(charSequence.toString())

                    // Pairs the room id with the text so it can be read back through
                    // getLastNotice.
                    room?.let { setLastNotice(Pair(it.id, charSequence.toString())) }
                    // After each accepted edit, save is enabled exactly when the field is
                    // nonempty.
                    setSaveEnabled(charSequence.isNotEmpty())
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Shared by all instances in the process: the room id and text of the most recent accepted
         * edit from any dialog.
         */
        private var lastNotice = Pair<Long, String>(0L, "")

        fun getLastNotice(): Pair<Long, String> {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 71490)
            @Suppress("UNCHECKED_CAST")
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as Pair<Long, String>
            } else lastNotice
        }

        fun setLastNotice(notice: Pair<Long, String>) {
            if (PatchProxy.proxy(arrayOf<Any?>(notice), this, changeQuickRedirect, false, 71489).isSupported) {
                return
            }
            lastNotice = notice
        }
    }

    /**
     * 从缓存中获取view
     */
    open fun findCachedView(id: Int): View? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(id)), this, changeQuickRedirect, false, 71499)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View?
        }
        // Returns null while the fragment has no view; a null findViewById result is stored, but a
        // null entry triggers another lookup on the next call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 71502).isSupported) {
            return
        }
        // The cache is cleared after the view is torn down so that no entry keeps pointing into
        // the old hierarchy.
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Open so that a subclass with its own cache can clear that one instead.
     */
    open fun clearViewCache() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 71495).isSupported) {
            return
        }
        viewCache?.clear()
    }
}

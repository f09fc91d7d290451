/*
 * Shows a bottom dialog where an anchor previews a clip recorded by an admin, edits its caption
 * and then posts or cancels it through ActionListener. onCreate sets up the buttons, the video
 * view, a title with the admin name highlighted, and the caption, whose textDescInfos ranges are
 * dimmed and guarded. Before each edit, the input filter rejects any change that touches one of
 * those ranges. After each edit, the text watcher shifts the later ranges by the change in length,
 * so the ranges stay matched to the text. The watcher and both filters are attached only when the
 * message arrives with a non-empty caption.
 */
package live.adminrecord

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ToastUtils
import app.live.ui2.BaseBottomDialog
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.backtrack.LiveVideoPreviewView
import com.bytedance.android.livesdk.message.model.AdminRecordMessage
import com.bytedance.android.livesdkapi.depend.model.live.PublishItemTextExtraInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdminRecordAnchorPreviewDialog(context: Context, private val recordMsg: AdminRecordMessage, private val actionListener: ActionListener) : BaseBottomDialog(context) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * onCreate raises this limit to the starting caption's length when that is longer, so the
     * length filter is never set below the existing text.
     */
    private var maxTextLength = 55
    private val tag = "AdminRecordAnchorPreviewDialog"

    // Keeps the tag ranges in line with the text while it is edited
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (PatchProxy.proxy(arrayOf(s, start, before, count), this, changeQuickRedirect, false, 84128).isSupported) {
                return
            }
            // The offset is the net change in length. For example, replacing 2 characters with 5
            // at index 10 gives offset 3.
            updateTagTextInfos(start, count - before)
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    // Rejects edits inside tag ranges and warns when the text gets too long
    private val inputFilter: InputFilter = object : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            val result = PatchProxy.proxy(arrayOf(source, start, end, dest, dstart, dend), this, changeQuickRedirect, false, 84127)
            if (result.isSupported) {
                return result.result as CharSequence?
            }
            // A non-empty source means an insert and an empty one means a deletion. Returning the
            // replaced part of dest keeps that span as it was, so the edit is cancelled.
            if (isEditingTagText(!source.isNullOrEmpty())) {
                return dest?.subSequence(dstart, dend)
            }
            if (!source.isNullOrEmpty()) {
                // This only warns: the sum ignores the span being replaced, and returning null
                // still passes the source on to the LengthFilter, which does the actual cutting.
                if (findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!!.text.length + source.length > maxTextLength) {
                    ToastUtils.showToast("最长可输入" + maxTextLength + "个字符")
                }
            }
            return null
        }
    }

    // Shifts the tag ranges that start at or after the edited position
    private fun updateTagTextInfos(start: Int, offset: Int) {
        if (PatchProxy.proxy(arrayOf(start, offset), this, changeQuickRedirect, false, 84133).isSupported) {
            return
        }
        for (info in recordMsg.textDescInfos) {
            // A range that starts exactly at the edit position also moves, so typing just before a
            // tag pushes it right. A range that starts before the edit is left as it is, because
            // the filter rejects edits inside ranges.
            if (start <= info.start) {
                info.start += offset
                info.stop += offset
            }
        }
    }

    // Returns true and shows a toast when the current selection touches a tag range
    private fun isEditingTagText(isInsert: Boolean): Boolean {
        val result = PatchProxy.proxy(arrayOf(isInsert), this, changeQuickRedirect, false, 84130)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (recordMsg.textDescInfos.isEmpty()) {
            return false
        }
        val selectionStart = findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!!.selectionStart
        val selectionEnd = findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!!.selectionEnd
        // For a tag at [5,9), with an insert, a cursor at 5 or 9 is allowed and a cursor at 7 is
        // blocked. With a deletion, a cursor at 9 is blocked because stop is inclusive, so
        // backspace right after a tag is refused. A selection of 3..12 is blocked because it
        // covers the whole tag.
        val editingInfo = recordMsg.textDescInfos.firstOrNull { info: PublishItemTextExtraInfo ->
            val covered = info.start >= selectionStart && info.stop <= selectionEnd
            val endInside = selectionEnd > info.start && (if (isInsert) selectionEnd < info.stop else selectionEnd <= info.stop)
            val startInside = selectionStart > info.start && (if (isInsert) selectionStart < info.stop else selectionStart <= info.stop)
            covered || endInside || startInside
        }
        if (editingInfo != null) {
            ToastUtils.showToast("话题及好友信息不支持编辑")
            return true
        }
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_dialog_admin_record_anchor_preview
    }

    /**
     * Hides the soft keyboard using the caption field's window token before the dialog closes.
     */
    override fun dismiss() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 84134).isSupported) {
            return
        }
        if (findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!! != null) {
            (context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!!.windowToken, 0)
        }
        super.dismiss()
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 84129).isSupported) {
            return
        }
        super.onCreate(bundle)
        // Back and outside touches do not close the dialog, so it closes only through the cancel
        // and post buttons, and each of them calls the listener.
        setCancelable(false)
        findViewById<TextView>(R.id.mAdminRecordAnchorPreviewCancel)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 84124).isSupported) {
                    return
                }
                // On cancel, the dialog is dismissed first, then the current caption is still
                // copied into the message before onCancel receives it.
                dismiss()
                actionListener.onDismiss()
                recordMsg.videoText = findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!!.text.toString()
                actionListener.onCancel(recordMsg)
            }
        })
        findViewById<LiveVideoPreviewView>(R.id.mAdminRecordAnchorPreviewVideoView)!!.hideOrShowTime(true)
        findViewById<LiveVideoPreviewView>(R.id.mAdminRecordAnchorPreviewVideoView)!!.seekEnabled = true
        findViewById<LiveVideoPreviewView>(R.id.mAdminRecordAnchorPreviewVideoView)!!.ready = true
        findViewById<LiveVideoPreviewView>(R.id.mAdminRecordAnchorPreviewVideoView)!!.prepared = true
        findViewById<LiveVideoPreviewView>(R.id.mAdminRecordAnchorPreviewVideoView)!!.setDataSource(recordMsg.videoUrl)
        findViewById<LinearLayout>(R.id.mAdminRecordAnchorPreviewLlEtContent)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 84125).isSupported) {
                    return
                }
                findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!!.requestFocus()
                (context.getSystemService("input_method") as? InputMethodManager)?.showSoftInput(findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!!, 0)
                // After focusing and opening the keyboard, the cursor is put at the end of the
                // text.
                findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!!.setSelection(findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!!.text.length)
            }
        })
        findViewById<LinearLayout>(R.id.mAdminRecordAnchorPreviewLlPost)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 84126).isSupported) {
                    return
                }
                // The caption is stored in the message before onPost, and onDismiss is called only
                // after the dialog has closed.
                recordMsg.videoText = findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!!.text.toString()
                actionListener.onPost(recordMsg)
                dismiss()
                actionListener.onDismiss()
            }
        })
        if (recordMsg.admin != null) {
            val adminName = "@" + recordMsg.admin.name
            val content = "管理员" + adminName + "为你录制了一段精彩片段"
            val postAnchorContent = content
            val postAnchorContentSpannable = SpannableStringBuilder(postAnchorContent)
            // For an admin named "Bob", adminName is "@Bob". The three-character prefix puts it at
            // start 3 and end 7, and only that span gets the yellow color.
            val start = postAnchorContent.indexOf(adminName)
            val end = start + adminName.length
            postAnchorContentSpannable.setSpan(ForegroundColorSpan(Color.parseColor("#FCDB00")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.mAdminRecordAnchorPreviewTvTitle)!!.text = postAnchorContentSpannable
        }
        if (recordMsg.videoText.isNotEmpty()) {
            val videoText = SpannableStringBuilder(recordMsg.videoText)
            recordMsg.textDescInfos.forEach { extraInfo ->
                if (extraInfo.start >= 0 && extraInfo.stop <= recordMsg.videoText.length) {
                    videoText.setSpan(ForegroundColorSpan(Color.parseColor("#88FFFFFF")), extraInfo.start, extraInfo.stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // setText runs before the watcher is added; otherwise it would report a change at 0
            // with count equal to the length, and every range would be shifted by the whole
            // caption length.
            findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!!.setText(videoText)
            findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!!.addTextChangedListener(textWatcher)
            if (recordMsg.videoText.length > maxTextLength) {
                maxTextLength = recordMsg.videoText.length
            }
            // The tag filter runs before the LengthFilter, so a rejected edit is undone before the
            // length limit is applied. The filters are set after setText, so the starting caption
            // is not filtered.
            findViewById<EditText>(R.id.mAdminRecordAnchorPreviewEt)!!.filters = arrayOf(inputFilter, InputFilter.LengthFilter(maxTextLength))
        }
    }

    /**
     * Both onPost and onCancel receive the message with videoText set to the current caption, and
     * onDismiss follows the dismissal in both button paths.
     */
    interface ActionListener {
        fun onPost(message: AdminRecordMessage)
        fun onCancel(message: AdminRecordMessage)
        fun onDismiss()
    }
}

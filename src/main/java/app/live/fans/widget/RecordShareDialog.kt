package app.live.fans.widget

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.common.util.ToastUtils
import app.live.recordpreview.LiveRecordDialog
import app.live.recordpreview.SaveLocalTask
import com.bytedance.android.livesdk.R
import java.io.File

/**
 * The share dialog VSLiveRecordWidget opens when a manual recording ends: it names the recorded
 * clip and saves it to the album on request, telling [callback] how the save ended (the widget
 * closes the dialog on success). [type] 1 is a recording of a VS room; [previewRect] is where the
 * caller's preview sat (the widget passes none).
 */
class RecordShareDialog() : DialogFragment(), LiveRecordDialog {

    private var activity: Activity? = null
    private var previewRect: RectF? = null
    private var callback: RecordShareCallbacks.RecordShareCallback? = null
    private var isAnchor: Boolean = false
    private var type: Int = 0
    private var filePath: String? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null
    private var saving = false

    constructor(
        activity: Activity?,
        previewRect: RectF?,
        callback: RecordShareCallbacks.RecordShareCallback?,
        isAnchor: Boolean,
        type: Int,
        filePath: String?
    ) : this() {
        this.activity = activity
        this.previewRect = previewRect
        this.callback = callback
        this.isAnchor = isAnchor
        this.type = type
        this.filePath = filePath
    }

    // SaveLocalTask posts the saved copy here: a Uri under the media-store setting, else a File.
    private val saveHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            saving = false
            val result = msg.obj
            val savedPath = when (result) {
                is Uri -> result.toString()
                is File -> result.absolutePath
                else -> null
            }
            if (savedPath.isNullOrBlank()) {
                ToastUtils.showResToast(R.string.garvinia_live_record_save_failed)
                callback?.onSaveFailure(result)
                return
            }
            val scanned = if (result is Uri) result else Uri.fromFile(result as File)
            context?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scanned))
            ToastUtils.showResToast(R.string.garvinia_live_record_save_success)
            callback?.onSaveSuccess(savedPath)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val name = filePath?.let { File(it).name } ?: ""
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.garvinia_record_ing)
            .setMessage(name)
            // The save button keeps the dialog open until the save ends.
            .setPositiveButton(R.string.garvinia_record_save_local, null)
            .setNegativeButton(android.R.string.cancel) { _, _ -> dismissDialog() }
            .create()
            .apply {
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { saveToAlbum() }
                }
            }
    }

    private fun saveToAlbum() {
        if (saving) return
        saving = true
        ToastUtils.showResToast(R.string.garvinia_live_record_saving)
        SaveLocalTask(saveHandler, 0).execute(filePath)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun showDialog(manager: FragmentManager, tag: String) {
        show(manager, tag)
    }

    override fun isDialogShowing(): Boolean = dialog?.isShowing == true

    override fun dismissDialog() {
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }
}

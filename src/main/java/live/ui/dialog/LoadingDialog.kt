package live.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class LoadingDialog(context: Context, private val text: String?) : Dialog(context) {

    /** A dialog with no message, just the spinner's frame (the ad browser page's loading dialog). */
    constructor(context: Context) : this(context, null)

    interface OnCloseListener {
        fun onClose()
    }

    var listener: OnCloseListener? = null

    private val messageView = TextView(context)
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val progressText = TextView(context)

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.parseColor("#CC000000"))
        }
        messageView.setTextColor(Color.WHITE)
        messageView.text = text
        progressBar.max = 100
        progressBar.visibility = View.GONE
        progressText.setTextColor(Color.WHITE)
        progressText.visibility = View.GONE
        content.addView(messageView)
        content.addView(progressBar, LinearLayout.LayoutParams((200 * context.resources.displayMetrics.density).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT))
        content.addView(progressText)
        setContentView(content)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        setOnDismissListener { listener?.onClose() }
    }

    fun setProgressVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        progressBar.visibility = visibility
        progressText.visibility = visibility
    }

    fun setProgress(progress: Int) {
        val value = progress.coerceIn(0, 100)
        progressBar.progress = value
        progressText.text = "$value%"
    }

    companion object {
        @JvmStatic
        fun create(context: Context, text: String?): LoadingDialog {
            val dialog = LoadingDialog(context, text)
            dialog.show()
            return dialog
        }
    }
}

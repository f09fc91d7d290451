/*
 * Builds a cancelable notice dialog whose action button just dismisses it. applyLayoutAndShow
 * sizes its image, title, text and button for landscape or portrait and then logs a show event.
 * onStart and onStop keep a shared DialogRegistry count in step with the dialog's visibility.
 */
package app.vs.floatwindow

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.accessibility.widget.DialogRegistry
import app.live.stats.EventTracker
import app.common.util.ScreenUtils2
import app.common.util.isPortrait
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter

class FloatWindowNotifiedDialog(context: Context) :
    Dialog(context, R.style.garvinia_live_dialog) {

    // Inflated with the dialog's own (themed) context
    val contentView = LayoutInflater.from(this.context).inflate(
        R.layout.garvinia_vs_video_float_window_notified_dialog, null
    )
    val topImageContainer = contentView.findViewById<LinearLayout>(R.id.dialog_with_top_image)
    val topImage = contentView.findViewById<HSImageView>(R.id.dialog_top_image)
    val titleView = contentView.findViewById<TextView>(R.id.dialog_title)
    val contentText = contentView.findViewById<TextView>(R.id.dialog_content)
    val actionButton = contentView.findViewById<TextView>(R.id.notified_action)

    init {
        setContentView(contentView)
        actionButton.setOnClickListener {
            dismiss()
        }
        // Also lets the back key cancel the dialog, besides the action button.
        setCancelable(true)
    }

    /**
     * A null dataCenter takes the portrait branch and skips the event. Landscape is chosen only
     * when a dataCenter is given and isPortrait says false. Sizes shrink in landscape: for
     * example, the image container goes from 281dp to 240dp wide and the button from 48dp to 41dp
     * tall.
     */
    fun applyLayoutAndShow(dataCenter: DataCenter?) {
        show()
        if (dataCenter != null && !isPortrait(dataCenter)) {
            // 横屏
            topImageContainer?.layoutParams?.width = ScreenUtils2.dpToPxInt(240f)
            topImage?.layoutParams?.height = ScreenUtils2.dpToPxInt(118f)
            (titleView?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = ScreenUtils2.dpToPxInt(20.5f)
            (contentText?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = ScreenUtils2.dpToPxInt(6.5f)
                bottomMargin = ScreenUtils2.dpToPxInt(20.5f)
            }
            actionButton?.layoutParams?.height = ScreenUtils2.dpToPxInt(41f)
        } else {
            topImageContainer?.layoutParams?.width = ScreenUtils2.dpToPxInt(281f)
            topImage?.layoutParams?.height = ScreenUtils2.dpToPxInt(140f)
            (titleView?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                ScreenUtils2.dpToPxInt(24f)

            (contentText?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = ScreenUtils2.dpToPxInt(8f)
                bottomMargin = ScreenUtils2.dpToPxInt(24f)
            }
            actionButton?.layoutParams?.height = ScreenUtils2.dpToPxInt(48f)
        }
        dataCenter?.let {
            EventTracker.of(dataCenter).track("mini_window_open_success_popup_show", null)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with release in onStop, so each start/stop cycle leaves the registry count where
        // it was.
        DialogRegistry.getInstance().acquire()
    }

    override fun onStop() {
        super.onStop()
        DialogRegistry.getInstance().release()
    }
}

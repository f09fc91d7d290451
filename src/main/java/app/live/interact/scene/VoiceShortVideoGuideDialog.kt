/*
 * Bottom dialog built from the voice short-video guide layout. Its OK button forwards the click to
 * the optional listener and then closes the dialog, while the close icon only closes it.
 */
package app.live.interact.scene

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.live.ui2.BaseBottomDialog
import com.bytedance.android.live.renberex.R

class VoiceShortVideoGuideDialog(context: Context, val clickListener: View.OnClickListener?) : BaseBottomDialog(context) {
    override fun getLayoutId(): Int = R.layout.garvinia_dialog_voice_short_video_room_guide

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener runs before dismiss, so it sees the dialog still showing; if either view is
        // absent from the layout, no handler is set for it.
        findViewById<TextView>(R.id.hintOk)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clickListener?.onClick(v)
                dismiss()
            }
        })
        findViewById<ImageView>(R.id.hintClose)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
    }
}

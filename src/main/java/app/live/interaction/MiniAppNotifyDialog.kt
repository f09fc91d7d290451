/*
 * Builds a dialog that tells the user about a mini app. Construction inflates a layout, makes the
 * action text close the dialog, and fills the description with a content string, the stamp item's
 * title in double quotes and a refuse string. The properties are initialised in declaration order
 * before the init block, which depends on all of them.
 */
package app.live.interaction

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.model.StampItem
import live.util2.LiveUtils

/**
 * Notify dialog for mini app.
 */
class MiniAppNotifyDialog(context: Context, message: StampItem) : Dialog(context, R.style.garvinia_live_dialog) {

    @JvmField var rootView: View = LayoutInflater.from(getContext())
        .inflate(R.layout.garvinia_dialog_mini_app_notify_layout, null)
    /**
     * Both text views are looked up inside rootView, so rootView must be declared and initialised
     * above them.
     */
    @JvmField var descText: TextView = rootView.findViewById(R.id.garvinia_dialog_guide_room_quit_desc)
    @JvmField var actionText: TextView = rootView.findViewById(R.id.garvinia_dialog_guide_room_quit_action_title)
    @JvmField var contentText: String = context.getString(R.string.garvinia_mini_app_notify_content)
    @JvmField var refuseText: String = context.getString(R.string.garvinia_mini_app_notify_content_refuse)

    init {
        setContentView(rootView)
        actionText.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 42991).isSupported) {
                    return
                }
                dismiss()
            }
        })

        // LiveUtils combines the built text with the refuse text into descText; for a title T, the
        // first part reads as the content string followed by "T" in quotes.
        LiveUtils.appendAndSetText(StringBuilder().append(contentText).append('\"')
            .append(message.title).append('\"'), refuseText, descText)
    }
}

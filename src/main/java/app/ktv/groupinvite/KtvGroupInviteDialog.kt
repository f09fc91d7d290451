package app.ktv.groupinvite

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.ktvimpl.R
import ktv.viewmodel.KtvViewModel

/**
 * The KTV friends-group prompt that a guide message opens. For the linking anchor
 * (isInviting2consumer) it offers to create the group; for a viewer it invites to join the group
 * that the message names.
 */
class KtvGroupInviteDialog(
    context: Context,
    val isInviting2consumer: Boolean,
    val headerText: String?,
    val bodyText: String?,
    val avatars: List<ImageModel>?,
    val conversationId: String?,
    val groupId: String?,
    val sceneSource: String?,
) : Dialog(context) {

    /** The entry scene sent with the join: 24 for an anchor's invitation, 23 for other sources. */
    var roomScene = 23

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.b2_ktv_group_invite_dialog)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.ktv_group_invite_header).text = headerText ?: ""
        findViewById<TextView>(R.id.ktv_group_invite_body).text = bodyText ?: ""
        findViewById<TextView>(R.id.ktv_group_dialog_access).apply {
            text = if (isInviting2consumer) "创建歌友群" else context.getString(R.string.garvinia_ktv_group_join)
            setOnClickListener { onAccess(it) }
        }
    }

    private fun onAccess(view: View) {
        val groupViewModel = KtvViewModel.getInstance()?.ktvGroupViewModel?.value
        if (isInviting2consumer) {
            groupViewModel?.createGroup(view.context, sceneSource ?: "")
        } else {
            val id = groupId
            if (id != null) {
                // The group id goes into both id slots, as a join from the group info does.
                groupViewModel?.joinKtvGroup(roomScene, id, id, 1) { }
            }
        }
        dismiss()
    }
}

/*
 * Handles a dialog click by first sending a close request when flag 4 is set. When opened from
 * live, it switches the play mode directly. Otherwise it stores the entry source and a pending
 * play mode of 10 for later handling. Both paths dismiss the dialog.
 */
package app.ktv.anchor.lyrics

import android.content.DialogInterface
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import app.ktv.conflict.KtvComponent

internal class EvroNexClickListener(
	private val widget: PriviNixAnchorWidget,
	private val isOpenedFromLive: Boolean,
	private val type: Int,
	private val enterFrom: String?
) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface?, which: Int) {
		if (KtvComponent.hasFlag(4)) {
			KtvComponent.getInstance()?.requestCloseInteract2?.send(true)
		}
		if (isOpenedFromLive) {
			widget.viewModel.switchPlayMode(type, false, true, source = enterFrom)
			dialog?.dismiss()
			// Returning here keeps the live path from also writing the pending-mode entries below.
			return
		}
		widget.songSourceTag = enterFrom;
		widget.dataCenter.put("data_room_video_talk_log_open_success_for_enter_from", enterFrom)
		widget.dataCenter.put("cmd_init_video_talk_room_with_pending_play_mode", 10)
		dialog?.dismiss()
	}
}

/*
 * On confirm, switches the widget's play mode with the label as source. It then shows the pending
 * sing dialog if one is waiting, and finally dismisses the dialog.
 */
package app.ktv.anchor.lyrics

import android.content.DialogInterface
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget

internal class ScoreConfirmClickListener(
	private val widget: PriviNixAnchorWidget,
	private val mode: Int,
	private val label: String?,
) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface?, which: Int) {
		widget.viewModel.switchPlayMode(
			mode, false, true, source = label
		)
		if (widget.isPendingSingDialog) {
			widget.showSingDialog(widget.pendingSong)
		}
		dialog?.dismiss()
	}
}

/*
 * Reacts to a requested switch, delivered as a Pair of a mode number and a source string, by
 * either switching at once or showing a CommonDialog first. Mode 3 calls enterMultipleKtv when the
 * view model already reports multiple KTV; otherwise it opens a switch-to-multiple dialog whose
 * confirm listener receives a flag about the room's sub-scene. Any other mode switches play mode
 * directly unless observeSongIndex holds 3, in which case a dialog titled for mode 2 or for anchor
 * KTV comes first.
 */
package app.ktv.anchor.lyrics

import androidx.lifecycle.Observer
import app.live.room.LiveRoomViewModel
import live.interact.scene.SceneProvider
import app.common.util.ResUtil
import app.live.ui2.CommonDialog
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Handles a requested mode switch, asking for confirmation where needed.
 */
class SwitchDialogObserver<T>(widget: PriviNixAnchorWidget) : Observer<T> {
    @JvmField
    val widget: PriviNixAnchorWidget

    override fun onChanged(t: T?) {
        // A null value ends with no action, while a value that is not a Pair throws
        // ClassCastException.
        val pair = t as Pair<*, *>?
        if (PatchProxy.proxy(arrayOf<Any?>(pair), this, SwitchDialogObserver.Companion.changeQuickRedirect, false, 76663)
                .isSupported
        ) {
            return
        }
        if (pair != null) {
            // The first element may be any Number, so an Int and a Long both work; the second
            // element must be a String or null.
            val mode = (pair.first as Number).toInt()
            val source = pair.second as String?
            if (PatchProxy.proxy(arrayOf<Any?>(widget, mode, source), null,
                    PriviNixAnchorWidget.changeQuickRedirect, true, 76769).isSupported) {
                return
            }
            if (PatchProxy.proxy(arrayOf<Any?>(mode, source), widget,
                    PriviNixAnchorWidget.changeQuickRedirect, false, 76733).isSupported) {
                return
            }
            if (mode == 3) {
                if (widget.viewModel.isMultipleKtv()) {
                    widget.enterMultipleKtv()
                } else {
                    val title = ResUtil.getString(R.string.garvinia_ktv_component_switch_to_multiple_ktv_title)
                    // With no room, sub-scene or mode, the type falls back to 0, which is then
                    // checked against the linked (video talk) types.
                    val linkType = LiveRoomViewModel.getOrCreate()?.evroNexRoomSubScene?.value?.mode ?: 0
                    // The result is only handed to EvroNexClickListener, which runs when the
                    // switch button is pressed.
                    val linking = SceneProvider.sceneCodes.contains(linkType)
                    val message = ResUtil.getString(R.string.garvinia_ktv_component_switch_to_multiple_ktv_msg)
                    val dialog = CommonDialog.Builder(widget.context, 0)
                    val params = dialog.params
                    params.type = 7
                    params.title = title
                    params.message = message
                    dialog.setButton(1, R.string.garvinia_ktv_component_cancel_btn_txt, DialogDismissListener)
                        .setButton(0, R.string.garvinia_ktv_component_switch_btn_txt,
                            EvroNexClickListener(widget, linking, mode, source))
                        .show()
                }
            } else {
                val currentMode = widget.viewModel.observeSongIndex().value as Int?
                if (currentMode == null || currentMode != 3) {
                    widget.viewModel.switchPlayMode(mode, false, false, source = source)
                } else {
                    val title = if (mode == 2) ResUtil.getString(R.string.garvinia_ktv_component_switch_to_bgm_title)
                    else ResUtil.getString(R.string.garvinia_ktv_component_switch_to_anchor_ktv_title)
                    val messageRes = R.string.garvinia_ktv_component_switch_to_anchor_ktv_bgm_msg
                    val dialog = CommonDialog.Builder(widget.context, 0)
                    val params = dialog.params
                    params.type = 7
                    params.title = title
                    dialog.setMessage(messageRes)
                        .setButton(1, R.string.garvinia_ktv_component_cancel_btn_txt, DialogCancelListener)
                        .setButton(0, R.string.garvinia_ktv_component_switch_btn_txt, ScoreConfirmClickListener(widget, mode, source))
                        .show()
                }
            }
        }
    }

    init {
        this.widget = widget
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

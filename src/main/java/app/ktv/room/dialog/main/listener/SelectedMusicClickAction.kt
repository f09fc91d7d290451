/*
 * A no-argument click action that has the selected-music button update its selected number from
 * the stored position.
 */
package app.ktv.room.dialog.main.listener

import com.bytedance.android.livesdk.ktvimpl.base.button.SelectedMusicButton

class SelectedMusicClickAction(
    private val button: SelectedMusicButton,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        button.updateSelectedNum(position)
    }
}

/*
 * Applies a stored position to a SelectedMusicButton through updateSelectedNum when invoked.
 */
package ktv.room.search.callbacks

import com.bytedance.android.livesdk.ktvimpl.base.button.SelectedMusicButton

internal class SelectItemAction(
    private val button: SelectedMusicButton,
    private val position: Int
) : () -> Unit {

    override operator fun invoke() {
        button.updateSelectedNum(position)
    }
}

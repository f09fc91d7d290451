/*
 * Callback that sets the selected-music button's count to the size of a list held since
 * construction.
 */
package ktv.privinix.anchor.main

import app.artist.model.Artist
import com.bytedance.android.livesdk.ktvimpl.base.button.SelectedMusicButton
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.v2.main.PriviNixMusicMainWidget

internal class SelectedCountUpdater(
        private val button: SelectedMusicButton,
        selected: List<Artist>,
        widget: PriviNixMusicMainWidget,
        private val list: List<Artist>
) : () -> Unit {
    override operator fun invoke() {
        // The size is read at each call, not at construction, so later changes to a mutable list
        // show up; an empty list shows 0.
        button.updateSelectedNum(list.size)
    }

}

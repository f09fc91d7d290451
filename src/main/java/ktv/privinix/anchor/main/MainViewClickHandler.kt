/*
 * Click callback for the main widget: any click on the view sets the shared view model's tabIndex
 * to 1, whatever view was clicked.
 */
package ktv.privinix.anchor.main

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.v2.main.PriviNixMusicMainWidget

internal class MainViewClickHandler(private val widget: PriviNixMusicMainWidget) : (View) -> Unit {
    override operator fun invoke(it: View) {
        widget.viewModel.tabIndex.value = 1
    }

}

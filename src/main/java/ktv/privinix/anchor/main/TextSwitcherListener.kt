/*
 * Text switcher listener for the main widget: both kinds of click open tabIndex 2 of the view
 * model.
 */
package ktv.privinix.anchor.main

import com.bytedance.android.livesdk.ktvimpl.base.view.KtvTextSwitcher
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.v2.main.PriviNixMusicMainWidget

internal class TextSwitcherListener(private val widget: PriviNixMusicMainWidget) : KtvTextSwitcher.TextSwitchListener {
    override fun onItemClick(specialText: String) {
        // The hint is stored before the tab changes, so code reacting to the tab switch can
        // already read it; a hint click keeps the old hint.
        widget.viewModel.hint = specialText
        widget.viewModel.tabIndex.value = 2
    }

    override fun onHintClick(defaultText: String) {
        widget.viewModel.tabIndex.value = 2
    }

}

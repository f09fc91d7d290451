/*
 * Each click alternately loads the mode select widget into the content container or unloads it.
 */
package ktv.privinix.anchor.main

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.v2.main.PriviNixMusicMainWidget

internal class ModeToggleClickListener(private val widget: PriviNixMusicMainWidget) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!widget.showModeSelect) widget.widgetManager?.load(R.id.contentContainer, widget.modeSelectWidget)
        else widget.widgetManager?.unload(widget.modeSelectWidget)
        // Flipped after the load or unload, so the next click takes the other branch.
        widget.showModeSelect = !widget.showModeSelect
    }

}

/*
 * Observes an Int and hands every new value to the main widget's updateModeLabel, so the mode
 * label follows the observed source.
 */
package ktv.privinix.anchor.main

import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.v2.main.PriviNixMusicMainWidget
import androidx.lifecycle.Observer

internal class MainCountObserver(private val widget: PriviNixMusicMainWidget) : Observer<Int> {
    override fun onChanged(it: Int) {
        widget.updateModeLabel(it)
    }

}

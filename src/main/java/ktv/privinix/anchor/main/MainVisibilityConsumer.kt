/*
 * An RxJava consumer that shows the widget's mode select button only when it receives false.
 */
package ktv.privinix.anchor.main

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.v2.main.PriviNixMusicMainWidget
import io.reactivex.functions.Consumer

internal class MainVisibilityConsumer(private val widget: PriviNixMusicMainWidget) : Consumer<Boolean> {
    override fun accept(visible: Boolean?) {
        // Both true and null fall to GONE.
        if (visible == false) widget.modeSelectBtn?.visibility = View.VISIBLE
        else widget.modeSelectBtn?.visibility = View.GONE
    }

}

package theater.gesture

import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.ss.android.ugc.aweme.theater.ui.panel.gesture.GestureCalc

/**
 * Builds the touch handling of the landscape player: one [GestureCalc] for [callback] with
 * [config], its detector fed by [GestureListener], set as the touch listener of every given view
 * and tied to the config's lifecycle owner (touches stop being handled once it is destroyed).
 */
internal object GestureCalcFactory {

    @JvmStatic
    fun create(config: GestureConfig, callback: GestureCallback, vararg views: View): GestureCalc {
        val calc = GestureCalc(callback)
        calc.config = config
        calc.detector = GestureDetectorCompat(views.first().context, GestureListener(calc)).apply {
            setIsLongpressEnabled(config.enableLongPress)
        }
        views.forEach { it.setOnTouchListener(calc) }
        config.lifecycleOwner?.lifecycle?.addObserver(calc)
        return calc
    }
}

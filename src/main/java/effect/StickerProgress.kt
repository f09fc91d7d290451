package effect

import app.live.areafilter.ComposerIntensity
import app.live.recharge2.Sticker

/** The composer value of a seek bar progress for the sticker's first parameter (0 without one). */
fun Sticker.progressToValue(progress: Int): Float {
    val param = params.firstOrNull() ?: return 0f
    return ComposerIntensity.toIntensity(param, progress)
}

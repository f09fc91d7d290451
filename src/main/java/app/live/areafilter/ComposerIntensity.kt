package app.live.areafilter

import app.live.recharge2.Sticker

/**
 * Maps a sticker parameter's seek bar progress (0..100, or -50..50 for a two-way parameter) to the
 * intensity the composer keeps for its tag, and back (StickerPanelPresenter's effect state).
 */
object ComposerIntensity {
    /** The composer intensity of a progress: progress / 100. */
    @JvmStatic
    fun toIntensity(param: Sticker.StickerParam, progress: Int): Float = progress / 100f

    /** The progress of a kept intensity, rounded, within the parameter's bar range. */
    @JvmStatic
    fun toProgress(param: Sticker.StickerParam, intensity: Float): Int {
        val progress = Math.round(intensity * 100)
        return if (param.doubleDirection) progress.coerceIn(-50, 50) else progress.coerceIn(0, 100)
    }
}

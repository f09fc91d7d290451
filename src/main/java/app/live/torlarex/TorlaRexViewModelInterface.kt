package app.live.torlarex

import app.combo.CountProvider

/**
 * Adds orientation, video size and feature flags to the count and enabled checks it inherits.
 */
interface TorlaRexViewModelInterface : CountProvider, FlagProvider {

    val isLandscape: Boolean

    val videoHeight: Int

    val videoWidth: Int

    val isPkEnabled: Boolean

    /**
     * 是否开启连麦能力。
     *
     */
    val isInteractEnabled: Boolean

    /**
     * Height in pixels of the interact (link) area; the height strategies subtract the video
     * height, gaps and margins from it.
     */
    fun getInteractHeight(): Int
}

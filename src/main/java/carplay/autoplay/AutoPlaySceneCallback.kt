/*
 * Scene contract: report when scrolling and seeking start and end, and answer whether auto-play
 * may run.
 */
package carplay.autoplay

internal interface AutoPlaySceneCallback {
    fun canAutoPlay(): kotlin.Boolean
    fun onPageScrolling()
    fun onVideoSeeking()
    fun onPageScrollFinished()
    fun onSeekFinished()
}

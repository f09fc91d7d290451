/*
 * Pairs an attach flag with a GuideType; DEFAULT is false with NO_NEED.
 */
package app.ads.guide

data class AttachToFragment(
    val needAttach: Boolean = false,
    val guideType: GuideType = GuideType.NO_NEED
) {
    companion object {
        val DEFAULT = AttachToFragment(false, GuideType.NO_NEED)
    }
}

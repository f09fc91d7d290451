/*
 * Gives the reasons casting stops. Release is skipped for ANCHOR_SWITCH_TV.
 */
package app.live.castscreen

enum class ProjectionStopReason {
    ANCHOR_EXITTV,
    ANCHOR_SWITCH_TV
}

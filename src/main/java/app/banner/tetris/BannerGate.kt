/*
 * Contract exposing one flag that says whether a banner may be shown.
 */
package app.banner.tetris

interface BannerGate {
    val isAllowed: Boolean
}

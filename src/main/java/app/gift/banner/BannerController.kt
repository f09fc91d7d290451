/*
 * Contract for attaching a banner to a ChallengeStatus, removing it and checking whether it is
 * showing.
 */
package app.gift.banner

interface BannerController {
    fun attach(container: ChallengeStatus)
    fun remove()
    fun isShowing(): Boolean
}

/*
 * Yes/no queries on the user's anchor role, link and interact states, and page UI visibility.
 */
package app.live.interact.height

interface UserIdentityQuery {
    fun isAnchor(): Boolean
    fun hasSytaTo(): Boolean
    fun isLinkStateActive(): Boolean
    fun isLinkStateOpen(): Boolean
    fun isInteractAudioOn(): Boolean
    fun isInteractPlayerViewOn(): Boolean
    fun isPageUiVisible(): Boolean
}

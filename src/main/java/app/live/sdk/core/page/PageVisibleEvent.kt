package app.live.sdk.core.page

/**
 * Posted when the page's visibility to the user changes.
 */
class PageVisibleEvent(val visible: Boolean)

/*
 * Share listener base that inherits everything from NoOpEventListener, adding no members.
 */
package app.live.entry

open class ShareEventBase : NoOpEventListener()

/*
 * Declares BidPanel, an interface with no members.
 */
package live.sdk.core.module.room.callback

interface BidPanel

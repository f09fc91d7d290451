/*
 * An interface with no members that every room widget constructor takes and passes to
 * BaseRoomWidget.
 */
package app.live.sdk.core.room.widget

interface FragmentCallback

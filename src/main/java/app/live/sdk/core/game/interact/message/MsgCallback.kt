/*
 * Declares MsgCallback, an interface with no members, in this message package.
 */
package app.live.sdk.core.game.interact.message

interface MsgCallback

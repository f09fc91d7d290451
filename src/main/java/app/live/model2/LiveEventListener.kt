/*
 * Declares no members, so implementers only carry this type.
 */
package app.live.model2

interface LiveEventListener

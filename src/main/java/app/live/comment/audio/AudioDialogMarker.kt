/*
 * Declares an empty interface; implementing it only tags a type, with no methods needed.
 */
package app.live.comment.audio

interface AudioDialogMarker

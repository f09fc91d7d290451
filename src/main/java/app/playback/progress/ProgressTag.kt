/*
 * Declares an empty tag interface that has no members.
 */
package app.playback.progress

interface ProgressTag

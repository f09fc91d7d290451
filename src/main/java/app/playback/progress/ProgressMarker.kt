/*
 * Declares an empty marker interface for progress-related types.
 */
package app.playback.progress

interface ProgressMarker

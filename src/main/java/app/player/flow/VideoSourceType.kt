/*
 * Lists the two video source kinds, URL_MP4 and VIDEO_MODEL_DASH.
 */
package app.player.flow

enum class VideoSourceType {
    URL_MP4,
    VIDEO_MODEL_DASH
}

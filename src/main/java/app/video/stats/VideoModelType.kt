/*
 * Video model kinds, each carrying a lowercase string label in info.
 */
package app.video.stats

enum class VideoModelType(val info: String) {
    FALLBACK("fallback"),
    VIDEO_MODEL_DASH("video_model_dash");
}

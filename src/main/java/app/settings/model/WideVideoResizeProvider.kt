package app.settings.model

/** Default of "wide_video_resize_by_width": wide videos keep the usual fit unless the server says so. */
class WideVideoResizeProvider {
    fun getDefault(): Boolean = false
}

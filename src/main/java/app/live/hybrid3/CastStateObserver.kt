package app.live.hybrid3

import android.net.Uri

/** Prepares the link of a page shared from the live web container. */
class CastStateObserver {

    /** The URL with the "__live_platform__" query parameter added; null for a blank URL. */
    fun processShareUrl(url: String?): String? {
        if (url.isNullOrBlank()) {
            return null
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("__live_platform__", "webcast").build().toString()
    }

    companion object {
        @JvmField
        val instance = CastStateObserver()
    }
}

/*
 * Mutable holder for a nullable title, subtitle and image URL.
 */
package app.media.model

class MediaInfo {
    @JvmField
    var title: String? = null
    @JvmField
    var subtitle: String? = null
    @JvmField
    var imageUrl: String? = null
}

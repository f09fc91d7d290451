/*
 * Resolves a video source to its own play URL; the base map and enc are never read.
 */
package live.video.shop.player.resolver

import app.player.listener.UrlResolver
import app.video.model.VideoSource

class VideoModelHolder : UrlResolver {
    override fun resolveUrl(item: VideoSource?, base: Map<String, String>?, enc: Int): String? {
        // A missing item or one without a play URL gives null.
        if (item == null || !item.hasPlayUrl()) {
            return null
        }
        return item.playUrl
    }
}

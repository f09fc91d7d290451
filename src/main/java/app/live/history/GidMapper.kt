/*
 * Maps a clip to its item id text for joining replay gids.
 */
package app.live.history

import app.dynamic.model.VideoClip

object GidMapper : Function1<VideoClip, String> {
    override fun invoke(item: VideoClip): String = item.itemId.toString()
}

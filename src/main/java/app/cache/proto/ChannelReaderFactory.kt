/*
 * Maps a channel name to that name paired with a UTF-8 buffered reader over its resource under
 * basePath, or to null when the resource cannot be opened.
 */
package app.cache.proto

import java.io.BufferedReader
import java.io.InputStreamReader
import g.a.a.a.analytics.OfflineResources

class ChannelReaderFactory(
    private val basePath: String,
) : (String) -> Pair<String, BufferedReader>? {
    override fun invoke(channel: String): Pair<String, BufferedReader>? {
        val inputStream = OfflineResources.openResource(basePath, channel) ?: return null
        return Pair(
            channel, BufferedReader(
                InputStreamReader(inputStream, Charsets.UTF_8),
                DEFAULT_BUFFER_SIZE
            )
        )
    }
}

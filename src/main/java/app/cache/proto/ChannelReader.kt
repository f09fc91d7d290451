package app.cache.proto

import g.a.a.a.analytics.OfflineResources
import java.io.BufferedReader

/**
 * Opens one file in every offline resource channel.
 */
object ChannelReader {

    /**
     * A reader of the file at [relativePath] for each channel that has it, paired with the
     * channel's name; channels without the file are left out. The readers are returned open.
     */
    fun readAll(relativePath: String): List<Pair<String, BufferedReader>> =
        OfflineResources.channels.mapNotNull(ChannelReaderFactory(relativePath))
}

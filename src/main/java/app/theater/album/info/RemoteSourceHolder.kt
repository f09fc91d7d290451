package app.theater.album.info

/**
 * Holds the [RemoteSource] used to fetch album info.
 */
class RemoteSourceHolder(
    private val remoteSource: RemoteSource = LongVideoMetaLoader(),
)

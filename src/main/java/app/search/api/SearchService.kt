/*
 * Joins RemoteSource and EpisodeLoader into one service type and adds no members of its own.
 */
package app.search.api

import app.model.media.history.EpisodeLoader
import app.theater.album.info.RemoteSource

interface SearchService : RemoteSource, EpisodeLoader

package app.feed.room.tabs

import app.feed.tab.repo.SquareFactory
import app.feed.tab.repo.TabRepository

/**
 * The tab repository of the live square (the entrance "square"), built on first use and kept;
 * the live feed context asks it for the tabs at start-up.
 */
object FeedProviders {
    private val squareRepository by lazy(SquareFactory)

    @JvmStatic
    fun getInstance(): TabRepository = squareRepository
}

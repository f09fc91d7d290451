package app.feed.data

import app.feed.room.FeedDataManager
import app.feed.room.RoomFeedManager
import app.feed.room.login.LoginChecker
import app.paging.cache.DataCache
import feed.user.FeedUserSource

/**
 * The live feed's shared parts: the one data manager that keeps every feed session by data key
 * (a fragment finds the repository an earlier one registered under the same key), and the login
 * checker the feed repositories and view models ask.
 */
object FeedDataFactory {

    private val dataManager: FeedDataManager by lazy { RoomFeedManager(DataCache()) }

    private val userSource: LoginChecker by lazy { FeedUserSource() }

    fun manager(): FeedDataManager = dataManager

    fun loginChecker(): LoginChecker = userSource
}

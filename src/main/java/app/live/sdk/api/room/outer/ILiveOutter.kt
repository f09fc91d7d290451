package app.live.sdk.api.room.outer

import io.reactivex.subjects.PublishSubject

/**
 * Lets the outer feed tell a page when it is refreshing and when it is scrolling.
 */
interface ILiveOutter {
    fun observeRefreshStatus(refreshStatus: PublishSubject<Boolean>)

    fun observeScrollStatus(scrollStatus: PublishSubject<Boolean>)
}

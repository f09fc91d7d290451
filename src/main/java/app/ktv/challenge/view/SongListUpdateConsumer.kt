/*
 * Applies a new accompaniment song list to a SingStatePresenter and drives the singing state from
 * it. accept first lets a patch proxy take over. Otherwise it decides whether the head of the list
 * changed and stores only the non-local songs in presenter.songList. It then either finishes the
 * round when no songs are left or reacts to who ordered the new first song. It reads and writes
 * the shared KtvComponent flag currentUserIsSinger alongside stateMachine transitions and
 * singerUpdateAction calls, sending code 1 for the user's own first song and 2 when the user stops
 * being singer.
 */
package app.ktv.challenge.view

import app.event.value.Option2
import app.event.value.getOrNull
import app.event3.ObservableState
import app.ktv.conflict.KtvComponent
import app.live.message.AccompanimentSong
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class SongListUpdateConsumer<T>(private val presenter: SingStatePresenter) :
    Consumer<Option2<*>> {
    override fun accept(option2: Option2<*>) {
        // The body runs only when the proxy reports the call as unsupported; otherwise accept does
        // nothing.
        if (!PatchProxy.proxy(arrayOf<Any>(option2), this, changeQuickRedirect, false, 79093).isSupported) {
            // An empty Option2 ends the call with no change.
            val songList = option2.getOrNull() as List<AccompanimentSong>?
            if (songList != null) {
                // 判断是否需要更新歌单
                val staticResult = PatchProxy.proxy(
                    arrayOf<Any>(presenter, songList),
                    null,
                    SingStatePresenter.changeQuickRedirect,
                    true,
                    79115
                )
                // Proxies for the presenter's static and instance checks are tried first, and a
                // supported Boolean result replaces the comparison below.
                val shouldUpdate =
                    if (staticResult.isSupported) {
                        staticResult.result as Boolean
                    } else {
                        val instanceResult = PatchProxy.proxy(
                            arrayOf<Any>(songList),
                            presenter,
                            SingStatePresenter.changeQuickRedirect,
                            false,
                            79101
                        )
                        // Otherwise only the first entries are compared. A different song id means
                        // update, and with the same id a different ordering user id means update.
                        // Example: stored head id 5 by user 7 against new head id 5 by user 8
                        // gives true. Two empty lists compare null with null and give false, and
                        // changes beyond the first entry are ignored.
                        if (instanceResult.isSupported) {
                            instanceResult.result as Boolean
                        } else if (presenter.songList.firstOrNull()?.songDetail?.id != songList.getOrNull(
                                0
                            )?.songDetail?.id
                        ) {
                            true
                        } else {
                            presenter.songList.firstOrNull()?.songDetail?.orderInfo?.userInfo?.userId != songList.firstOrNull()?.songDetail?.orderInfo?.userInfo?.userId
                        }
                    }
                val finalSongList = if (!shouldUpdate) null else songList
                if (finalSongList != null) {
                    // Local songs are dropped, so presenter.songList keeps only non-local songs,
                    // while the check above read the raw incoming head.
                    val nonLocal = ArrayList<AccompanimentSong>()
                    val iterator = finalSongList.iterator()
                    while (iterator.hasNext()) {
                        val song = iterator.next()
                        if (!song.isLocal) {
                            nonLocal.add(song)
                        }
                    }
                    // The presenter's list is replaced in place: cleared, then refilled.
                    presenter.songList.clear()
                    presenter.songList.addAll(nonLocal)
                    // Stays 0 when the state has no current song.
                    var currentSongId = 0L
                    if (nonLocal.size <= 0) {
                        // 歌单空了，结束本轮
                        presenter.beginPing(0)
                        // Read before the Finish transition, so the id sent to singerUpdateAction
                        // comes from the state before finishing.
                        presenter.stateMachine.state.song?.songDetail?.id?.let {
                            currentSongId = it
                        }
                        presenter.stateMachine.transition(SingStateReducer.SingIntent.Finish)
                        val ktvContainer = KtvComponent.getInstance()
                        if (ktvContainer != null) {
                            val sub = ktvContainer.currentUserIsSinger
                            if (sub != null) {
                                var ktvSubscriber: ObservableState<Boolean>? = null
                                // Only a current singer is handled: code 2 with the song id is
                                // reported first, then the flag is cleared.
                                if (sub.value) {
                                    ktvSubscriber = sub
                                }
                                if (ktvSubscriber != null) {
                                    presenter.singerUpdateAction.invoke(
                                        2,
                                        currentSongId
                                    )
                                    ktvSubscriber.value = false
                                }
                            }
                        }
                    } else {
                        presenter.beginPing(1)
                        val firstSong = nonLocal.getOrNull(0) ?: return
                        val self = presenter.isOwnerOf(firstSong.songDetail)
                        val ktvContainer = KtvComponent.getInstance()
                        if (ktvContainer != null) {
                            // Without the singer flag nothing more happens, not even the owner's
                            // singerUpdateAction call.
                            val sub = ktvContainer.currentUserIsSinger ?: return
                            // The user ordered the head song, so code 1 with its id is reported.
                            // An existing singer then moves to NextMusic; otherwise only the flag
                            // is set to true, with no transition.
                            if (self) {
                                presenter.singerUpdateAction.invoke(
                                    1,
                                    firstSong.songDetail.id
                                )
                                if (sub.value) {
                                    presenter.stateMachine.transition(SingStateReducer.SingIntent.NextMusic(firstSong))
                                } else {
                                    sub.value = true
                                }
                            } else {
                                // Someone else ordered the head song. A current singer drops the
                                // flag before code 2 is reported with the previous song id; a
                                // non-singer just opens the panel for that song.
                                if (sub.value) {
                                    sub.value = false
                                    presenter.stateMachine.state.song?.songDetail?.id?.let {
                                        currentSongId = it
                                    }
                                    presenter.singerUpdateAction.invoke(
                                        2,
                                        currentSongId
                                    )
                                } else {
                                    presenter.stateMachine.transition(SingStateReducer.SingIntent.OpenPanel(firstSong))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Passed to the proxy at the start of accept; being in the companion, it is shared by all
         * instances.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

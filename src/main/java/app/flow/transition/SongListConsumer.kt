/*
 * Reacts to playlist updates from an Option stream. Only a present list that
 * presenter.handleSingerChange accepts replaces presenter.songs. The consumer then settles the
 * current user's singer role. An empty list starts the machine and drops the role with callback 2.
 * A head song of the user's own fires callback 1 and either queues it next or sets the flag.
 * Another user's head either drops the role or loads that song.
 */
package app.flow.transition

import app.event.value.Option
import app.event.value.getOrNull
import app.live.message.AccompanimentSong
import io.reactivex.functions.Consumer
import ktv.main.scene.KtvMainSceneViewModel

/**
 * 歌单变化 Consumer
 */
internal class SongListConsumer<T>(
    private val presenter: AudioEffectPresenter
) : Consumer<T> {

    override fun accept(t: T) {
        val data = (t as Option<List<AccompanimentSong>>).getOrNull()
        if (data != null && presenter.handleSingerChange(data)) {
            val list = presenter.songs
            list.clear()
            list.addAll(data)

            if (list.size <= 0) {
                presenter.handleSingerUpdate(0)

                // Read before the StartAction transition, so callback 2 reports the song current
                // at that moment.
                val currentId = presenter.stateMachine.state.currentMusic?.songDetail?.id ?: 0L
                presenter.stateMachine.transition(FlowContract.SingAction.StartAction)

                val vm = KtvMainSceneViewModel.getInstance()
                val singer = vm?.currentUserIsSinger ?: return
                if (singer.value) {
                    presenter.singerUpdateAction(2, currentId)
                    singer.value = false
                }
                return
            }

            presenter.handleSingerUpdate(1)
            val top = data.getOrNull(0) ?: return

            if (presenter.isCurrentUserSong(top.songDetail)) {
                val vm = KtvMainSceneViewModel.getInstance()
                val singer = vm?.currentUserIsSinger ?: return
                // Callback 1 fires on every update whose head is the user's own song; an existing
                // singer gets it queued as next rather than loaded.
                presenter.singerUpdateAction(1, top.songDetail!!.id)

                if (singer.value) {
                    presenter.stateMachine.transition(FlowContract.SingAction.SetNextMusicAction(top))
                } else {
                    singer.value = true
                }
                return
            }

            val vm = KtvMainSceneViewModel.getInstance()
            val singer = vm?.currentUserIsSinger ?: return
            // Dropping the singer role takes precedence: the top song is loaded only when the user
            // was not singing, never in the same call.
            if (singer.value) {
                singer.value = false
                presenter.singerUpdateAction(2,
                    presenter.stateMachine.state.currentMusic?.songDetail?.id ?: 0L)
            } else {
                presenter.stateMachine.transition(FlowContract.SingAction.LoadMusicAction(top))
            }
        }
    }
}

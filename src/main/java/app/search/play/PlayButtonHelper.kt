package app.search.play

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.music.model.MusicInfo
import app.search.music.MusicViewModel
import app.search.result.holder.Ranker

/**
 * The play button of a music row: a click turns the search pages' music switch (the activity's
 * [MusicViewModel]) on for this row's music, or off when it is already on for it. The button is
 * shown selected while the switch is on for its music, and turns unselected when the switch goes
 * off anywhere (another row, or a tab that stops playback).
 */
class PlayButtonHelper(
    val statusView: ImageView,
    val activity: FragmentActivity,
    var keyword: String,
    val ranker: Ranker?,
) {
    var music: MusicInfo? = null
        set(value) {
            field = value
            refresh()
        }

    private val viewModel: MusicViewModel = ViewModelProvider(activity).get(MusicViewModel::class.java)

    init {
        statusView.setOnClickListener { toggle() }
        viewModel.stateLiveData.observe(activity) { refresh() }
    }

    fun isPlaying(): Boolean {
        val current = music ?: return false
        return viewModel.stateLiveData.value == true && currentMusicId == current.mid
    }

    fun toggle() {
        val current = music ?: return
        if (isPlaying()) {
            viewModel.stateLiveData.value = false
        } else {
            currentMusicId = current.mid
            viewModel.stateLiveData.value = true
        }
    }

    private fun refresh() {
        statusView.isSelected = isPlaying()
    }

    companion object {
        /** The id of the music the switch was last turned on for (one switch for all rows). */
        @JvmStatic
        var currentMusicId: String? = null
    }
}

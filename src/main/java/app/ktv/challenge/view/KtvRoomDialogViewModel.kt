package app.ktv.challenge.view

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ktv.model.PlaylistLabel
import app.ktv.musicpanel.MusicPanel
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The view model of the KTV room's song dialog: the music panel it serves, the room (a snapshot
 * taken when the model was made, may be null) and the room's data center.
 */
class KtvRoomDialogViewModel(
    val viewModel: MusicPanel,
    val room: Room?,
    val dataCenter: DataCenter,
) : ViewModel() {

    /** The playlist labels (tabs) of the dialog, and the one picked. */
    val labelList = MutableLiveData<List<PlaylistLabel>>()
    val selectedLabel = MutableLiveData<PlaylistLabel?>()

    /** Marks [label] selected among the labels and publishes it. */
    fun selectLabel(label: PlaylistLabel?) {
        labelList.value?.forEach { it.selected = it == label }
        selectedLabel.value = label
    }

    /**
     * A request to download a song's accompaniment, sent through KtvViewModel.requestDownloadMusic:
     * the context that asked, the song, whether it came from a preview, and the entry it came from.
     */
    class DownloadMusicRequest(
        val context: Context,
        val music: AccompanimentSong?,
        val fromPreview: Boolean = false,
        val source: Int = 0,
    )
}

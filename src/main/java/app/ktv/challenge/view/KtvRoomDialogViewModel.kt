package app.ktv.challenge.view

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.artist.model.Artist
import app.common.util.isAnchor
import app.common.util.rx.RxTransformers
import app.common.util.rx.addTo
import app.ktv.config.KtvApiReporter
import app.network.api.NetworkManager
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import io.reactivex.disposables.CompositeDisposable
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

    val disposables = CompositeDisposable()

    /** Whether the current user is the room's anchor. */
    val isAnchor: Boolean
        get() = dataCenter.isAnchor()

    /** The dialog's page: 0 main, 1 search, 3 ordered songs, 4 artist list, 5 artist songs. */
    val tabTypeLive = MutableLiveData<Int>()

    /** The entry the dialog was opened from, reported with the song requests. */
    var listLocation: String = ""

    /** The label (tab) the dialog should open on, when the opener names one. */
    var settingTabName: String? = null

    /** The page the search page was entered from (a label name, "artist_list", ...). */
    var searchSource: String = ""

    /** The artist whose songs page 5 shows. */
    var selectedArtist: Artist? = null

    /** The songs ordered in the room, and the "want to sing" count of the last answer or message. */
    val orderedSongsLiveData = MutableLiveData<List<AccompanimentSong>>()
    var orderListVersion: Long = 0

    /** Songs the current user picked whose order or download is on its way. */
    val selfDownloadList: MutableList<AccompanimentSong> = ArrayList()

    fun onTabChanged(tab: Int) {
        tabTypeLive.value = tab
    }

    /** Loads the songs ordered in the room. */
    fun fetchOrderedSongs() {
        val startTime = System.currentTimeMillis()
        val roomId = room?.id ?: return
        NetworkManager.getInstance().getService(KtvRoomApi::class.java)
            .getOrderSongList(roomId, roomId)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ response ->
                val data = response.data ?: return@subscribe
                orderListVersion = data.wantSingCount
                orderedSongsLiveData.value = data.listInfo.map { AccompanimentSong(it.music) }
            }, { e -> KtvApiReporter.reportApiException("ordered_song_list", startTime, e) })
            .addTo(disposables)
    }

    /** The adjust dialog's cut: the music panel cuts the current song. */
    fun reset() {
        viewModel.reset()
    }

    /** The adjust dialog's pause/resume: true pauses the current song, false resumes it. */
    fun setPanelEnabled(enabled: Boolean) {
        viewModel.setPanelEnabled(enabled)
    }

    override fun onCleared() {
        disposables.clear()
    }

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

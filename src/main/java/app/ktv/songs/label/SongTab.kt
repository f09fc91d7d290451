package app.ktv.songs.label

import app.ktv.model.PlaylistLabel

/** The tabs of the KTV song panel; the special-label tab shows the label last chosen. */
enum class SongTab {
    TAB_SELECT_RECOMMEND,
    TAB_SELECT_ALL,
    TAB_SELECTED,
    TAB_SEARCH_RESULT,
    TAB_PLAYLIST,
    TAB_SPECIAL_PLAYLIST,
    TAB_SPECIAL_LABEL;

    private var label = PlaylistLabel()

    val playlistLabel: PlaylistLabel
        @JvmName("playlistLabelValue") get() = label

    fun getPlaylistLabel(): PlaylistLabel = label

    fun setPlaylistLabel(label: PlaylistLabel) {
        this.label = label
    }
}

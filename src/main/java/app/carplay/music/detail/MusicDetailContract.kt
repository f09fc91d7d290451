package app.carplay.music.detail

import app.carplay.music.data.MusicResponse
import app.mvp.BaseView

/** The music detail page as its presenter sees it. */
interface MusicDetailContract : BaseView {
    /** The music's detail arrived (null when the answer held none). */
    fun showMusicInfo(component: MusicResponse?)

    /** The detail request failed. */
    fun onError(throwable: Throwable)
}

/*
 * Declares what a music panel asks of its host: the accompaniment list, the pause and vocal
 * switches, showing and enabling the panel, and androidx observers tied to a lifecycle owner.
 */
package com.bytedance.android.livesdk.ktvimpl.base.musicpanel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.live.message.AccompanimentSong

interface MusicPanelHost {
    fun getMusicList(): List<AccompanimentSong>?
    fun setMusicPaused(pause: Boolean)
    fun switchVocal(enable: Boolean)
    fun observeVocalEnabled(owner: LifecycleOwner, observer: Observer<Boolean>)
    /**
     * Here tab is nullable, unlike in openSongPanel.
     */
    fun showMusicPanel(show: Boolean, animate: Boolean, tab: Int?, enterFrom: String)
    fun getSongListSize(): Int
    fun isMusicResourceReady(curMusic: AccompanimentSong): Boolean
    fun onMusicPanelVisibilityChanged(visible: Boolean)
    fun isKtvRoomMode(): Boolean
    fun observeSwitchState(owner: LifecycleOwner, observer: Observer<Boolean>)
    fun restartSinging()
    fun isMusicPanelShowing(): Boolean
    fun supportOrderSong(): Boolean
    fun supportSearch(): Boolean
    fun isPaused(): Boolean
    fun setVocalEnabled(enable: Boolean)
    fun isVocalEnabled(): Boolean
    fun dismissMusicPanel()
    fun setMusicPanelEnabled(enable: Boolean)
    /**
     * In MusicPanelHostImpl's method of the same shape, the callback gets the previous tab and the
     * new one.
     */
    fun openSongPanel(
        tab: Int,
        autoPlay: Boolean,
        fullScreen: Boolean,
        fromUser: Boolean,
        enterFrom: String,
        animate: Boolean,
        callback: (Int, Int) -> Unit
    )
    /**
     * Takes the song in question, so the answer may differ from song to song.
     */
    fun canOrderMusic(curMusic: AccompanimentSong): Boolean
    fun observeMusicList(owner: LifecycleOwner, observer: Observer<List<AccompanimentSong>>)
    fun onMusicChanged(musicPanel: AccompanimentSong)
    fun observePanelState(owner: LifecycleOwner, observer: Observer<Boolean>)
}

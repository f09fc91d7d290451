/*
 * Keeps a music panel's state in LiveData: the song list and whether the panel shows. Alongside it
 * sit an enabled switch that blocks showing, and the tab and entry of the last show. openSongPanel
 * goes through showMusicPanel, and disabling the panel also dismisses it.
 */
package com.bytedance.android.livesdk.ktvimpl.base.musicpanel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.live.message.AccompanimentSong

class MusicPanelHostImpl {
    val musicList = MutableLiveData<List<AccompanimentSong>>()
    val panelShowing = MutableLiveData<Boolean>(false)
    var panelEnabled = true
    var currentTab: Int? = null
    var enterFrom: String = ""

    fun getMusicList(): List<AccompanimentSong>? = musicList.value

    fun showMusicPanel(show: Boolean, animate: Boolean, tab: Int?, enterFrom: String) {
        // A disabled panel refuses to show but can still be hidden.
        if (show && !panelEnabled) return
        if (show) {
            currentTab = tab
            this.enterFrom = enterFrom
        }
        panelShowing.value = show
    }

    fun onMusicPanelVisibilityChanged(visible: Boolean) {
        // Writes only on a change, so observers are not notified again with the same value.
        if (panelShowing.value != visible) panelShowing.value = visible
    }

    fun isMusicPanelShowing(): Boolean = panelShowing.value == true

    fun supportOrderSong(): Boolean = panelEnabled

    fun supportSearch(): Boolean = panelEnabled

    fun dismissMusicPanel() {
        panelShowing.value = false
    }

    fun setMusicPanelEnabled(enable: Boolean) {
        panelEnabled = enable
        if (!enable) dismissMusicPanel()
    }

    fun openSongPanel(
        tab: Int,
        autoPlay: Boolean,
        fullScreen: Boolean,
        fromUser: Boolean,
        enterFrom: String,
        animate: Boolean,
        callback: (Int, Int) -> Unit
    ) {
        // Read before showMusicPanel overwrites currentTab. On the first open it falls back to
        // tab, so null and 2 give callback(2, 2).
        val previousTab = currentTab ?: tab
        showMusicPanel(true, animate, tab, enterFrom)
        // The callback runs only if the show took effect, which a disabled panel prevents.
        if (isMusicPanelShowing()) callback(previousTab, tab)
    }

    fun canOrderMusic(curMusic: AccompanimentSong): Boolean = panelEnabled

    fun observeMusicList(owner: LifecycleOwner, observer: Observer<List<AccompanimentSong>>) {
        musicList.observe(owner, observer)
    }
}

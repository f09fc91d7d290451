/*
 * Defines the contract for a KTV music panel: one configure call with playback options, setters
 * for enabled, visible, locked, muted and looping state, observer hooks tied to a LifecycleOwner
 * for visibility, enabled state, playlist and playing state, and queries about songs and panel
 * status.
 */
package app.ktv.musicpanel

import app.live.message.AccompanimentSong
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface MusicPanel {
    fun isSupported(): Boolean
    /**
     * Defaults declared here (showMvIcon true, autoPlay false, no resume callback) apply to every
     * implementation, since Kotlin overrides cannot redeclare them.
     */
    fun configure(
        type: Int,
        isAnchor: Boolean,
        hasHostAdjustBgmVolumePrivilege: Boolean,
        showMvIcon: Boolean = true,
        presetVolumeMode: String?,
        autoPlay: Boolean = false,
        onResumeTimeConfigured: ((lastTimeMs: Int?, totalTimeMs: Int?) -> Unit)? = null
    )
    fun setPanelEnabled(enabled: Boolean)
    fun setControlsVisible(visible: Boolean)
    fun observeVisibility(owner: LifecycleOwner, observer: Observer<Boolean>)
    fun observeEnabled(owner: LifecycleOwner, observer: Observer<Boolean>)
    fun setLocked(locked: Boolean)
    fun setMuted(muted: Boolean)
    fun setLooping(looping: Boolean)
    fun onMusicChanged(musicPanel: AccompanimentSong)
    /**
     * runningTimeMs defaults to null, but nextMusicTitle has no default and must be passed even
     * when null.
     */
    fun updateState(
        isAnchor: Boolean,
        isSinging: Boolean,
        runningTimeMs: Int? = null,
        nextMusicTitle: String?
    )
    fun getMode(): Int
    fun getPlaylist(): List<AccompanimentSong>?
    fun observePlaylist(owner: LifecycleOwner, observer: Observer<List<AccompanimentSong>>)
    fun observePlaying(owner: LifecycleOwner, observer: Observer<Boolean>)
    fun isMusicPlayable(curMusic: AccompanimentSong): Boolean
    fun canSwitchTo(curMusic: AccompanimentSong): Boolean
    fun isShowing(): Boolean
    fun isLoading(): Boolean
    fun isPaused(): Boolean
    fun isAvailable(): Boolean
    fun isReady(): Boolean
    fun reset()
    fun release()
}

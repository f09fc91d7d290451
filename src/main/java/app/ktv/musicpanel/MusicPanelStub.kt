/*
 * Implements MusicPanel with no behavior: configure, every setter, reset and release do nothing,
 * and each query returns a fixed constant whatever the input or earlier calls.
 */
package app.ktv.musicpanel

import app.live.message.AccompanimentSong
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class MusicPanelStub : MusicPanel {
    /**
     * Returns null rather than an empty list, so callers must handle null.
     */
    override fun getPlaylist(): List<AccompanimentSong>? {
        return null
    }

    /**
     * isSupported passes here even though none of the methods below act.
     */
    override fun isSupported(): Boolean {
        return true
    }

    /**
     * The interface defaults still apply to calls through this override, which is why none appear
     * in the signature.
     */
    override fun configure(
        type: Int,
        isAnchor: Boolean,
        hasHostAdjustBgmVolumePrivilege: Boolean,
        showMvIcon: Boolean,
        presetVolumeMode: String?,
        autoPlay: Boolean,
        onResumeTimeConfigured: ((lastTimeMs: Int?, totalTimeMs: Int?) -> Unit)?
    ) {
    }

    override fun setPanelEnabled(enabled: Boolean) {
    }

    override fun setControlsVisible(visible: Boolean) {
    }

    /**
     * Observers handed to any observe method are never stored or called, so they receive no
     * values.
     */
    override fun observeVisibility(owner: LifecycleOwner, observer: Observer<Boolean>) {
    }

    override fun observeEnabled(owner: LifecycleOwner, observer: Observer<Boolean>) {
    }

    override fun setLocked(locked: Boolean) {
    }

    override fun setMuted(muted: Boolean) {
    }

    override fun setLooping(looping: Boolean) {
    }

    override fun onMusicChanged(musicPanel: AccompanimentSong) {
    }

    override fun updateState(
        isAnchor: Boolean,
        isSinging: Boolean,
        runningTimeMs: Int?,
        nextMusicTitle: String?
    ) {
    }

    override fun getMode(): Int {
        return 0
    }

    override fun observePlaylist(owner: LifecycleOwner, observer: Observer<List<AccompanimentSong>>) {
    }

    override fun observePlaying(owner: LifecycleOwner, observer: Observer<Boolean>) {
    }

    /**
     * Every song is reported as neither playable nor switchable.
     */
    override fun isMusicPlayable(curMusic: AccompanimentSong): Boolean {
        return false
    }

    override fun canSwitchTo(curMusic: AccompanimentSong): Boolean {
        return false
    }

    /**
     * isShowing and isAvailable return true while isReady returns false, and no call can change
     * this combination.
     */
    override fun isShowing(): Boolean {
        return true
    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun isPaused(): Boolean {
        return false
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun reset() {
    }

    override fun release() {
    }
}

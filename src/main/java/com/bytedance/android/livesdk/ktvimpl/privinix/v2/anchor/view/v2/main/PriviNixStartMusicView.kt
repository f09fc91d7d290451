/*
 * A FrameLayout that inflates a start-music control with a play/stop toggle, a normal/random mode
 * switch and an animated playing indicator. Clicks on the play text or start icon flip the start
 * flag and call setPlayMode to swap labels and visibilities. The same clicks push song and
 * SEI-active state into the KtvAnchorContract view model and send a log event. The mode container
 * only reacts while started: it toggles random and passes that value to setSeiActive. Child views
 * are looked up through getView, which caches findViewById results by id.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkRoleStr
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.privinix.anchor.KtvAnchorContract

/**
 * init registers this view as the click listener for three children, so onClick dispatches on the
 * clicked view's id.
 */
class PriviNixStartMusicView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), View.OnClickListener {
    companion object {
        /**
         * Every method first passes this field to PatchProxy.proxy, and when the returned result
         * reports isSupported the method returns early and skips its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Every use goes through ?., so while this is null clicks still change the UI but send no
     * state and no log.
     */
    var viewModel: KtvAnchorContract? = null
    /**
     * start and random are flags only this view keeps; random is reset when playback stops.
     */
    var start = false
    var random: Boolean = false
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 77019).isSupported) {
            return
        }
        val id = view?.id
        when (id) {
            R.id.play_all_tv, R.id.start_music_icon -> {
                if (!start) {
                    start = true
                    setPlayMode(1)

                    // Starting promotes the observed next song to the current song before logging.
                    viewModel?.setCurrentSong(viewModel?.observeNextSong()?.value)
                    // A missing or zero volume value counts as off mic; any nonzero value counts
                    // as on mic.
                    val isOnMic = (viewModel?.observeVolume()?.value ?: 0) != 0
                    val history = viewModel?.observeNextSong()?.value
                    // Null strings from the dataCenter helpers fall back to "", a null next-song
                    // name to "hot", and a missing SEI value to true.
                    KtvLogger.reportAnchorPrivinixRequestButtonWithArtist(getLinkRoleStr(
                            viewModel?.dataCenter) ?: "",
                            0, getLiveTypeStr(viewModel?.dataCenter) ?: "", getLinkTypeStr(
                            viewModel?.dataCenter) ?: "",
                            history?.name ?: "hot", viewModel?.getSongTitle(),
                            viewModel?.observeSeiActive()?.value ?: true, isOnMic, "", "")
                } else {
                    // Stopping returns the UI to the idle start state and turns random mode off.
                    start = false
                    setPlayMode(0)
                    // setSeiActive(false) is sent only when random was on, so stopping from normal
                    // mode leaves SEI untouched.
                    if (random) {
                        random = false
                        viewModel?.setSeiActive(false)
                    }
                    // notifySongChanged runs on every stop, whether or not random was on.
                    viewModel?.notifySongChanged()
                }
            }
            R.id.start_music_mode_container -> {
                // Random can only be toggled while playing; when idle the click is dropped.
                if (!start) return

                random = !random
                // Only the icon is swapped here, not setPlayMode(2), so the text and visibilities
                // stay as mode 1 set them.
                getView<ImageView>(R.id.start_music_mode)?.setImageResource(if (random) R.drawable.garvinia_ktv_start_music_mode_random else R.drawable.garvinia_ktv_start_music_mode_normal)
                viewModel?.let {
                    it.setSeiActive(random)
                    val seiFrom = it.observeNextSong()?.value
                    // The third argument is "interact" when isSongLocked() is true and "more"
                    // otherwise; the last argument reports the new random state.
                    KtvLogger.reportAnchorPrivinixRandomIconClickEvent(
                            getLiveTypeStr(it.dataCenter),
                            getLinkTypeStr(it.dataCenter),
                            if (it.isSongLocked()) "interact" else "more",
                            seiFrom?.name
                                    ?: "hot", if (random) "open" else "close")
                }
            }
        }
    }

    /**
     * 0 is idle, 1 is playing normally, 2 is playing randomly; any other value changes nothing,
     * and onClick itself only passes 0 or 1.
     */
    fun setPlayMode(mode: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(mode), this, changeQuickRedirect, false, 77018).isSupported) {
            return
        }
        when (mode) {
            0 -> {//开始唱歌
                // INVISIBLE rather than GONE keeps each hidden child's space in the layout, so
                // switching modes does not resize the control.
                getView<FrameLayout>(R.id.start_music_mode_container)?.visibility = View.INVISIBLE
                getView<TextView>(R.id.play_all_tv)?.text = context.getResources().getString(R.string.garvinia_ktv_start_all_music)
                getView<ImageView>(R.id.start_music_mode)?.setImageResource(R.drawable.garvinia_ktv_start_music_mode_normal)
                getView<View>(R.id.start_music_icon)?.visibility = View.VISIBLE
                getView<HSImageView>(R.id.start_music_playing)?.visibility = View.INVISIBLE
            }
            1 -> {//正常模式
                // Modes 1 and 2 differ only in the mode icon drawable.
                getView<ImageView>(R.id.start_music_mode)?.setImageResource(R.drawable.garvinia_ktv_start_music_mode_normal)
                getView<TextView>(R.id.play_all_tv)?.text = context.getResources().getString(R.string.garvinia_ktv_playing_all_music)
                getView<FrameLayout>(R.id.start_music_mode_container)?.visibility = View.VISIBLE
                getView<View>(R.id.start_music_icon)?.visibility = View.INVISIBLE
                getView<HSImageView>(R.id.start_music_playing)?.visibility = View.VISIBLE
            }
            2 -> {//随机模式
                getView<ImageView>(R.id.start_music_mode)?.setImageResource(R.drawable.garvinia_ktv_start_music_mode_random)
                getView<TextView>(R.id.play_all_tv)?.text = context.getResources().getString(R.string.garvinia_ktv_playing_all_music)
                getView<FrameLayout>(R.id.start_music_mode_container)?.visibility = View.VISIBLE
                getView<View>(R.id.start_music_icon)?.visibility = View.INVISIBLE
                getView<HSImageView>(R.id.start_music_playing)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Created on the first getView call and keyed by view resource id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    fun <T : View> getView(id: Int): T? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 77017)
        if (result.isSupported) {
            return result.result as T?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null (id not found) is treated as a miss, so that id is looked up again on
        // every call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T?
    }

    init {
        // Inflating with this as root attaches the layout's children directly to this view, which
        // is where getView's findViewById looks.
        LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_start_music_view, this)
        getView<ImageView>(R.id.start_music_mode)?.setImageResource(R.drawable.garvinia_ktv_start_music_mode_normal)
        getView<TextView>(R.id.play_all_tv)?.setOnClickListener(this)
        getView<View>(R.id.start_music_icon)?.setOnClickListener(this)
        getView<FrameLayout>(R.id.start_music_mode_container)?.setOnClickListener(this)
        // With autoPlayAnimations set, the bundled webp animates as soon as it loads; setPlayMode
        // only controls whether it is visible.
        getView<HSImageView>(R.id.start_music_playing)?.let {
            var draweeController = Fresco.newDraweeControllerBuilder();
            draweeController.setUri("asset://com.ss.android.ies.live.sdk/garvinia_ktv_singing.webp")
            draweeController.autoPlayAnimations = true
            it.controller = draweeController.build()
        }
    }
}

/*
 * Shows one artist's songs in a recyclable widget backed by ArtistViewModel. onInit adds a
 * full-size KtvMusicPanelView 42 dp below the top of root_cl, and onBind attaches the back and
 * search listeners and observes songListLiveData. bindArtist hides the panel, stores the artist id
 * and requestType, and starts a load. The observer shows the panel only when a non-empty list
 * arrives. The panel's onClose reloads with the stored values and passes false where bindArtist
 * passes true.
 */
package com.bytedance.android.livesdk.ktvimpl.base.artist.widget

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.artist.model.Artist
import app.filter.view.KtvMusicPanelView
import app.ktv.artist.ArtistViewModel
import app.ktv.groupdialog.KtvMusicListView
import app.ktv.tuning.model.TuningState
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvArtistSongWidget(
    val viewModel: ArtistViewModel,
    val base: KtvMusicListView
) : LiveRecyclableWidget() {
    var rootLayout: ConstraintLayout? = null
    var backView: View? = null
    var artistNameView: TextView? = null
    var searchIconView: View? = null
    var songListView: KtvMusicPanelView? = null
    /**
     * Stored by bindArtist and reused by the onClose reload; stays 0 until an artist is bound.
     */
    var artistId = 0L

    var requestType = ""

    var backClickListener: View.OnClickListener? = null
    var searchClickListener: View.OnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.garvinia_ktv_artist_song_widget
    }

    override fun onInit(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 73199).isSupported) return
        rootLayout = findViewById(R.id.root_cl)
        backView = findViewById(R.id.left_back)
        artistNameView = findViewById(R.id.artist_name)
        searchIconView = findViewById(R.id.ktv_search_icon)

        // onClose reads artistId and requestType when it runs, so it reloads whatever bindArtist
        // stored last.
        songListView = KtvMusicPanelView(context, base, onClose = {
            if (PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    73196
                ).isSupported
            ) return@KtvMusicPanelView
            viewModel.loadArtistSongs(
                this, false, artistId, requestType
            )
        }).apply {
            // -1, -1 is MATCH_PARENT for width and height; the margin keeps the panel 42 dp below
            // the top of rootLayout.
            layoutParams = ConstraintLayout.LayoutParams(-1, -1).apply {
                topMargin = ScreenUtils2.dpToPxInt(42f)
            }
            // If root_cl is not found, rootLayout is null and the panel is built but never added.
            rootLayout?.addView(this)
        }
    }

    override fun onBind(vararg args: Any?) {
        if (PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 73200).isSupported) return
        backView?.setOnClickListener(backClickListener)
        searchIconView?.setOnClickListener(searchClickListener)

        viewModel.songListLiveData.observe(this) {
            if (PatchProxy.proxy(
                    arrayOf(it),
                    this,
                    changeQuickRedirect,
                    false,
                    73197
                ).isSupported
            ) return@observe
            // A null or empty list leaves the panel as it is, so after bindArtist has hidden it,
            // an artist with no songs keeps the panel hidden.
            if (it != null && it.isNotEmpty()) {
                songListView?.setVisibilityVisible()
                songListView?.updateTab(it, "artist_song")
            }
        }
    }

    override fun onReleaseData() {

    }

    /**
     * 请求歌手对应的歌单
     */
    fun bindArtist(artist: Artist?, requestType: String) {
        if (PatchProxy.proxy(
                arrayOf(artist, requestType),
                this,
                changeQuickRedirect,
                false,
                73202
            ).isSupported
        ) return
        // Hidden before loading so the previous artist's songs are not shown. A null artist still
        // hides the panel but stores nothing and starts no load.
        songListView?.setVisibilityGone()

        artist?.let {
            this.requestType = requestType
            artistId = it.artistId
            artistNameView?.text = it.defaultName
            viewModel.loadArtistSongs(this, true, artistId, requestType)
        }
    }

    /**
     * 刷新歌单变更
     */
    fun refreshSongs() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                73201
            ).isSupported
        ) return
        // Does nothing if onInit has not yet created songListView.
        songListView?.notifyListChanged()
    }

    // 高亮对应的歌曲
    fun addSong(song: TuningState?) {
        if (PatchProxy.proxy(
                arrayOf(song),
                this,
                changeQuickRedirect,
                false,
                73198
            ).isSupported
        ) return
        // A null song is passed to highlightPanel as is.
        songListView?.highlightPanel(song)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/*
 * Shows one supporter's nickname and avatar with a song title, filled either from an accompaniment
 * song message or from a stream SEI model. The constructor inflates the layout and hides its five
 * child views. Either setContent overload then makes them visible and fills them. All child
 * lookups go through findCachedView, which keeps each found view in a lazily created map keyed by
 * id.
 */
package com.bytedance.android.livesdk.ktvimpl.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.image.ImageLoader
import app.ktv.sei.KtvStrongestSupportSeiModel
import app.live.message.AccompanimentSong
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R

class KtvStrongestSupportView : FrameLayout {

    /**
     * The child views start hidden, so nothing shows until a setContent call supplies data.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_ktv_strongest_support_view, this)
        setSectionVisibility(View.GONE)
    }

    /**
     * Applies one visibility to the same five children: the two phase texts, the avatar, the
     * nickname and the song title.
     */
    fun setSectionVisibility(visibility: Int) {
        findCachedView<TextView>(R.id.top_user_phase1)!!
            .setVisibility(visibility)
        findCachedView<HSImageView>(R.id.top_user_avatar)!!
            .setVisibility(visibility)
        findCachedView<TextView>(R.id.top_user_nickname)!!
            .setVisibility(visibility)
        findCachedView<TextView>(R.id.top_user_phase2)!!
            .setVisibility(visibility)
        findCachedView<TextView>(R.id.song_title)!!
            .setVisibility(visibility)
    }

    fun setContent(panel: AccompanimentSong) {
        // Without an order info (the user who ordered the song) nothing changes, so the view keeps
        // whatever it showed before, including staying hidden.
        panel.songDetail.orderInfo?.let {
            // Makes the container itself visible as well as its children, since it may have been
            // hidden from outside.
            visibility = View.VISIBLE
            setSectionVisibility(View.VISIBLE)
            findCachedView<TextView>(R.id.top_user_nickname)!!
                .setText(it.userInfo.nickname)
            ImageLoader.showModelHS(
                findCachedView<HSImageView>(R.id.top_user_avatar),
                it.userInfo.avatarThumb
            )
            findCachedView<TextView>(R.id.song_title)!!
                .setText(panel.songDetail.title)
        }
    }

    /**
     * Unlike the song overload, this one has no null guard and leaves the container's own
     * visibility unchanged.
     */
    fun setContent(model: KtvStrongestSupportSeiModel) {
        setSectionVisibility(View.VISIBLE)
        findCachedView<TextView>(R.id.top_user_nickname)!!
            .setText(model.nickname)
        ImageLoader.showModelHS(
            findCachedView<HSImageView>(R.id.top_user_avatar), model.avatarThumb
        )
        findCachedView<TextView>(R.id.song_title)!!
            .setText(model.songTitle)
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * The map is built on first use. A null lookup result is stored but counts as a miss, so an
     * absent id is searched again on every call.
     */
    fun <T : View?> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T?
    }

}

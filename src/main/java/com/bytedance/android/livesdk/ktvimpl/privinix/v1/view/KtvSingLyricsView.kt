/*
 * Inflates the lyrics layout into itself, and when the KTV config supplies a non-empty
 * empty-lyrics text, puts that text on the empty view; otherwise the layout's own text stays.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v1.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ktv.config.KtvConfigs
import app.ktv.lyrics.LyricsLine
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.R

internal class KtvSingLyricsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_lyrics_view, this)
        val hint = KtvConfigs.getKtvConfig()?.lyricsEmptyText.orEmpty()
        if (hint.isNotEmpty()) {
            findViewFromCache<TextView>(R.id.lyrics_empty_view)?.text = hint
        }
    }

    private val lyrics = mutableListOf<AccompanimentSong>()
    private var lyricLines: List<LyricsLine> = emptyList()
    private var currentLineIndex: Int = -1

    /**
     * Initializers run in declaration order, so this null assignment runs after the init block and
     * drops any entry cached there; the next lookup finds the view again.
     */
    private var viewCache: HashMap<Int, View>? = null

    private fun <T : View> findViewFromCache(resId: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Only non-null results are stored, so a missing id is looked up again on every call.
        var view = viewCache!![resId] as T?
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache!![resId] = view
            }
        }
        return view
    }
}

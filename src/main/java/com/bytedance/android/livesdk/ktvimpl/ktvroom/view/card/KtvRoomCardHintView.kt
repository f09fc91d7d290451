/*
 * Hint card under the song card that shows either an activity image or an add-song hint, plus an
 * optional related song title. updateActivityHint makes the card visible, picks between the image
 * and the add-song hint by whether a URL is given, and always hides the adjust hint.
 * setRelevantLiveSongTitle fills in the title only for a non-empty string. Child views are found
 * through getCachedView, which stores each lookup in viewCache.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R

import app.common.util.request.LoadRequest

class KtvRoomCardHintView : FrameLayout {
    private var viewCache: HashMap<Int, View>? = null

    constructor(
            context: Context,
            attrs: AttributeSet
    ) : super(context, attrs, 0)

    init {
        inflate(context, R.layout.garvinia_view_ktv_room_card_hint, this)

    }

    /**
     * A null or empty URL shows add_song_hint. Otherwise LoadRequest loads the image into
     * card_activity_image and activity_guid is shown instead.
     */
    fun updateActivityHint(activityImageUrl: String? = null) {
        visibility = View.VISIBLE
        if (!TextUtils.isEmpty(activityImageUrl)) {
            LoadRequest.with(this.context)
                    .load(activityImageUrl)
                    .into(getCachedView<HSImageView>(R.id.card_activity_image))
            getCachedView<View>(R.id.activity_guid).visibility = View.VISIBLE
            getCachedView<View>(R.id.add_song_hint).visibility = View.GONE
        } else {
            getCachedView<View>(R.id.activity_guid).visibility = View.GONE
            getCachedView<View>(R.id.add_song_hint).visibility = View.VISIBLE
        }
        getCachedView<View>(R.id.adjust_hint).visibility = View.GONE
    }


    /**
     * An empty title leaves the views unchanged. A title of 9 or more characters uses 10 dp text,
     * so "12345678" gets 12 dp and "123456789" gets 10 dp. Showing the title hides
     * card_empty_content.
     */
    fun setRelevantLiveSongTitle(title: String) {
        if (title.isNotEmpty()) {
            getCachedView<TextView>(R.id.relevant_live_song_hint).visibility = View.VISIBLE
            getCachedView<TextView>(R.id.relevant_live_song_name).setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (title.length >= 9) 10f else 12f)
            getCachedView<TextView>(R.id.relevant_live_song_name).visibility = View.VISIBLE
            getCachedView<TextView>(R.id.relevant_live_song_name).text = title
            getCachedView<TextView>(R.id.card_empty_content).visibility = View.GONE
        }
    }

    /**
     * Each id is looked up once with findViewById and kept in the map created on first use. An id
     * that is absent from the layout makes the cast to View throw.
     */
    fun <T : View?> getCachedView(id: Int): T {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache[id] as? T ?: run {
            val view: T = findViewById(id)
            cache[id] = view as View
            view
        }
    }
}

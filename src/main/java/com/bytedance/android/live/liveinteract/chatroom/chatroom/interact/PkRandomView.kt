/*
 * A tappable row for random PK: a 40dp icon beside a text column with a title and a subtitle that
 * is hidden until it has text. A click reports to the listener. bindRoom and updateRandomMatch
 * store the room and match state in read-only properties for the holder of the view. setContent
 * and updateRandomMatch rewrite the texts, and the title falls back to the default random-PK
 * string where the text is empty.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.live.interact.dialog.PkStateListener
import app.pk.model.dto.MatchInfo
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

class PkRandomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val iconView: ImageView = ImageView(context)
    val titleView: TextView = TextView(context)
    val subTitleView: TextView = TextView(context)

    /**
     * No code in this view reads these properties back; they are only stored here and exposed to
     * whoever holds the view.
     */
    var room: Room? = null
        private set
    var panelVisible = false
        private set
    var hasTopBanner = false
        private set
    var followListEmpty = false
        private set
    var matchInfo: MatchInfo? = null
        private set
    var showMatch = false
        private set
    var matching = false
        private set

    private var listener: PkStateListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val iconSize = ScreenUtils2.dpToPxInt(40f)
        addView(iconView, LayoutParams(iconSize, iconSize))
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        texts.addView(subTitleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Width 0 with weight 1 lets the text column take whatever width remains after the 40dp
        // icon and the 12dp margin.
        val textParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        textParams.marginStart = ScreenUtils2.dpToPxInt(12f)
        addView(texts, textParams)
        titleView.text = ScreenUtils2.getString(R.string.garvinia_live_interact_pk_random)
        subTitleView.visibility = View.GONE
        // A click always reports true; this view never reports false itself.
        setOnClickListener { listener?.onPkStateChanged(true) }
    }

    fun setListener(listener: PkStateListener?) {
        this.listener = listener
    }

    fun bindRoom(room: Room?, panelVisible: Boolean, hasTopBanner: Boolean) {
        this.room = room
        this.panelVisible = panelVisible
        this.hasTopBanner = hasTopBanner
    }

    fun setContent(image: ImageModel?, text: String?) {
        if (image != null) {
            ImageLoader.showModel(iconView, image)
        }
        // Null or empty text restores the default title. A null image leaves the previous icon in
        // place instead of clearing it.
        titleView.text = if (TextUtils.isEmpty(text)) ScreenUtils2.getString(R.string.garvinia_live_interact_pk_random) else text
    }

    fun updateRandomMatch(followListEmpty: Boolean, showMatch: Boolean, matching: Boolean, matchInfo: MatchInfo?) {
        this.followListEmpty = followListEmpty
        this.showMatch = showMatch
        this.matching = matching
        this.matchInfo = matchInfo
        // The title changes only when a non-empty main title arrives, so an empty one keeps the
        // previous title. The subtitle, by contrast, is replaced on every call and hidden when it
        // is null or empty.
        if (matchInfo != null && !TextUtils.isEmpty(matchInfo.mainTitle)) {
            titleView.text = matchInfo.mainTitle
        }
        val subTitle = matchInfo?.subTitle
        subTitleView.text = subTitle
        subTitleView.visibility = if (TextUtils.isEmpty(subTitle)) View.GONE else View.VISIBLE
    }
}

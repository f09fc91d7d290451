/*
 * Builds a vertical, horizontally centered stack of four children in code: a header text, a gift
 * image and two framed text rows. The header and both framed rows start hidden, so only the image
 * shows until a caller changes their visibility. The room, data center and player info are plain
 * holders that this class itself never reads; callers set and use them.
 */
package com.bytedance.android.live.liveinteract.voicechat.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

class VoiceChatRoomAnchorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var room: Room? = null

    var dataCenter: DataCenter? = null

    var anchorPlayerInfo: LinkPlayerInfo? = null

    val headerTextView: TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    val sendGiftView: ImageView = ImageView(context)

    val subtitleTextView: TextView = TextView(context).apply { gravity = Gravity.CENTER }

    val subtitleLayout: FrameLayout = FrameLayout(context).apply {
        visibility = View.GONE
        addView(subtitleTextView)
    }

    val secondaryTextView: TextView = TextView(context).apply { gravity = Gravity.CENTER }

    val secondaryLayout: FrameLayout = FrameLayout(context).apply {
        visibility = View.GONE
        addView(secondaryTextView)
    }

    /**
     * The order of these calls fixes the order from top to bottom: header, gift image, subtitle
     * row, then secondary row.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(headerTextView)
        addView(sendGiftView)
        addView(subtitleLayout)
        addView(secondaryLayout)
    }
}

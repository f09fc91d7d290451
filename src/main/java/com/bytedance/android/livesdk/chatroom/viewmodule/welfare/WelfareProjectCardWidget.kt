/*
 * A widget that inflates a welfare card layout, looks up the card's image view once in onCreate,
 * and offers a static helper that hides a given widget's whole content view.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.welfare

import android.view.View
import android.widget.ImageView
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.Widget

class WelfareProjectCardWidget : Widget() {
    var cardImageView: ImageView? = null

    override fun getLayoutId(): Int = R.layout.garvinia_welfare_project_card_widget

    override fun onCreate() {
        super.onCreate()
        cardImageView = findViewById(R.id.welfare_card_image)
    }

    companion object {
        @JvmStatic
        fun dismissCard(widget: WelfareProjectCardWidget) {
            // GONE takes the card out of layout rather than only hiding it; nothing happens while
            // contentView is null.
            widget.contentView?.visibility = View.GONE
        }
    }
}

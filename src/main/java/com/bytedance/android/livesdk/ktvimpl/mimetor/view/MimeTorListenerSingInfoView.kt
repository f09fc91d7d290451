package com.bytedance.android.livesdk.ktvimpl.mimetor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.livesdk.ktvimpl.R
import app.ktv.friendscene.SongClickListener
import app.ui.util.debounceClick

/**
 * This view inflates the listener sing-info layout into itself. The go-song button's clicks go
 * through debounceClick to SongClickListener.
 */
class MimeTorListenerSingInfoView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0) {
    init {
        View.inflate(context, R.layout.garvinia_view_friend_ktv_scene_listener_sing_info, this)
        findViewById<TextView>(R.id.friend_ktv_main_scene_sing_go_song).setOnClickListener(debounceClick(onClick = SongClickListener))
    }
}

/*
 * Inflates one of two feedback layouts, chosen by a live setting, and forwards every
 * LyricsViewCallback call to the view found inside it. The setting is read once at construction,
 * so changing it later does not swap the layout.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.singer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ktv.room.ui.LyricsViewCallback
import app.ktv.sei.KtvSongRankModel
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R

class KtvRoomSingEndedFeedbackViewContainer(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), LyricsViewCallback {
    /**
     * Cast from the inflated child. It stays null only if the cast never ran, and calls then do
     * nothing.
     */
    private var feedbackView: LyricsViewCallback? = null

    init {
        // A value of 0 selects the v1 layout; any other value selects v2.
        if (LiveSettingKeys.LIVE_AUDIO_KTV_PUBLISH_ENABLE.value == 0) {
            LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_sing_end_feedback_container_v1, this)
            feedbackView = findViewById<View>(R.id.ktv_room_sing_ended_feedback_v1) as LyricsViewCallback
        } else {
            LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_sing_end_feedback_container_v2, this)
            feedbackView = findViewById<View>(R.id.ktv_room_sing_ended_feedback_v2) as LyricsViewCallback
        }
    }

    /**
     * Both overrides pass their argument through unchanged.
     */
    override fun applyConfig(config: KtvSongRankModel) {
        feedbackView?.run {
            applyConfig(config)
        }
    }

    override fun setLyricsVisible(visible: Boolean) {
        feedbackView?.run {
            setLyricsVisible(visible)
        }
    }
}

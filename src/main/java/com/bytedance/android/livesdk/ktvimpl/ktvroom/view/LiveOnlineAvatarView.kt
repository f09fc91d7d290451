/*
 * A frame layout that inflates an avatar image and draws a stroked circle over it. Once a room id
 * is set, clicking the avatar runs an optional callback and then asks the live service to open
 * that room through a schema URI. Clicks do nothing until setRoomId has been called, because the
 * click listener is only attached there.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.common.image.ImageLoader
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import app.common.util.ScreenUtils2
import app.live.room3.LiveServiceProvider

class LiveOnlineAvatarView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {
    /**
     * Stroke style means only the circle's outline is drawn; the widths are converted from dp so
     * the ring keeps its size across screen densities.
     */
    val paint: Paint = Paint().apply {
        color = Color.parseColor("#FF358D")
        style = Paint.Style.STROKE
        textSize = ScreenUtils2.dpToPxInt(6f).toFloat()
        strokeWidth = ScreenUtils2.dpToPxInt(2f).toFloat()
    }
    val avatarView: HSImageView

    init {
        val view = View.inflate(context, R.layout.garvinia_online_avatar_view, this)
        avatarView = view.findViewById(R.id.avatar_image)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The circle is drawn after the children so it sits on top of the avatar. With a 100x100
        // px view it is centred at (50, 50) with radius 50, so half the stroke lies outside the
        // bounds; integer division turns a 101 px width into 50.
        super.dispatchDraw(canvas)
        val cx = measuredWidth / 2
        val cy = measuredHeight / 2
        canvas?.drawCircle(cx.toFloat(), cy.toFloat(), cx.toFloat(), paint)
    }

    /**
     * Runs on every avatar click, before the room schema is handled.
     */
    var onClickAvatarCb:(() -> Unit)? = null

    /** Shows [avatar] in the ring. */
    fun setAvatar(avatar: ImageModel) {
        ImageLoader.showModelHS(avatarView, avatar)
    }

    /**
     * Each call replaces the previous listener, so the most recent room id is the one that gets
     * opened.
     */
    fun setRoomId(roomId: String) {
        avatarView.setOnClickListener(OnAvatarClickListener(roomId))
    }

    private inner class OnAvatarClickListener(val roomId: String) : View.OnClickListener {
        override fun onClick(v: View?) {
            onClickAvatarCb?.invoke()
            val roomSchema = StringBuilder("sslocal://webcast_room?room_id=").append(roomId).append("&enter_from_merge=chat&enter_method=ktv_friend_live_link")
            // If the live service is null, the callback has still run, but no navigation happens.
            LiveServiceProvider.getLiveService()?.handleSchema(avatarView.context, Uri.parse(roomSchema.toString()))
        }
    }
}

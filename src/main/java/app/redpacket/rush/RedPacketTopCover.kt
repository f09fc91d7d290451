package app.redpacket.rush

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.common.image.ImageLoader
import app.redpacket.censorSenderAvatar
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.profit.impl.R

/**
 * The upper cover of a red packet card (RedPacketDetailView puts
 * it into its top_cover_container and lifts it away when the result shows): the skin's top
 * cover image with the sender's avatar and name.
 */
@SuppressLint("ViewConstructor")
internal class RedPacketTopCover(
    viewModel: RedPacketRushViewModel,
    context: Context
) : FrameLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_red_packet_top_cover_layout, this)
        val info = viewModel.redPacket.state.info
        val coverImage = findViewById<HSImageView>(R.id.top_cover_image)
        info.skin.topCover?.also { ImageLoader.showModelHS(coverImage, it) }
        ImageLoader.showModelHS(findViewById(R.id.sender_avatar), info.censorSenderAvatar())
        findViewById<TextView>(R.id.sender_name).text = info.sender.nickName
    }
}

/*
 * Click listener for a rank award message. If the message has a non-empty scheme, it parses it as
 * a Uri and passes it with the widget's context to the live service's schema handler. Otherwise
 * the click does nothing.
 */
package app.live.fans.widget

import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.live.room3.LiveServiceProvider
import com.bytedance.android.livesdk.chatroom.widget.FansRankListAnimationWidget
import com.bytedance.android.livesdk.message.model.RankListAwardMessage

class RankAwardClickListener(
    private val widget: FansRankListAnimationWidget,
    private val event: RankListAwardMessage
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (!TextUtils.isEmpty(event.scheme)) {
            LiveServiceProvider.getLiveService()?.handleSchema(
                widget.context,
                Uri.parse(event.scheme)
            )
        }
    }
}

/*
 * Turns a ScreenChatMessage into an admin-style barrage item. It reads the current admin danmaku
 * setting and returns null while none is set. Otherwise it inflates the admin layout with no
 * parent, binds the message through AdminBadgeHolder and returns that holder's badgeOverlay.
 */
package app.live.barrage.binder

import android.content.Context
import android.view.LayoutInflater
import app.danmaku.data.BarrageDataContext
import app.danmaku.ui.item.AdminBadgeHolder
import app.live.config2.FontSize
import app.live.message.ScreenChatMessage
import barrage.render.BarrageItem
import com.bytedance.android.live.interactivity.R

internal class AdminBarrageBinder(
    private val context: Context,
    private val widgetContext: BarrageDataContext
) : BarrageStyleProvider<ScreenChatMessage>() {

    fun buildAdminItem(input: ScreenChatMessage): BarrageItem? {
        // Both builders return null here while the admin setting has no value, so callers must
        // accept a missing item.
        val style = widgetContext.adminDanmakuSettingConfig.value
            ?: return null
        val views =
            LayoutInflater.from(context).inflate(R.layout.garvinia_layout_barrage_admin_new, null)
        return AdminBadgeHolder(views, style).run {
            // The second argument is true only when the setting's font equals FontSize.PORTRAIT.
            // This builder passes false as the third argument, while the orientation variant
            // passes true.
            bindMessage(
                input,
                style.font == FontSize.PORTRAIT,
                false
            )
            badgeOverlay
        }
    }

    fun buildAdminItemWithOrientation(input: ScreenChatMessage): BarrageItem? {
        val style = widgetContext.adminDanmakuSettingConfig.value
            ?: return null
        val views =
            LayoutInflater.from(context).inflate(R.layout.garvinia_layout_barrage_admin_new, null)
        return AdminBadgeHolder(views, style).run {
            // The setting is assigned to badgeStyle before bindMessage runs, so the portrait check
            // below reads that assigned style.
            badgeStyle = style
            bindMessage(
                input,
                badgeStyle.font == FontSize.PORTRAIT,
                true
            )
            badgeOverlay
        }
    }
}

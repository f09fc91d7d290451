/*
 * Decides, once the bullet style config arrives, whether the danmaku rights entrance is shown.
 * DanmuRightsWidget subscribes it to the rights manager's config subject when the episode's
 * comment config has neither colors nor roles, passing itself and the episode it read. Each
 * emitted response rechecks all three sources.
 */
package app.danmaku.rights

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.api.BulletStyleConfigResponse
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.setVisibilityGone
import io.reactivex.functions.Consumer

class RightsConfigConsumer<T>(
    private val widget: DanmuRightsWidget,
    private val episode: Episode?,
) : Consumer<BulletStyleConfigResponse?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(response: BulletStyleConfigResponse?) {
        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 50581).isSupported) {
            return
        }
        // Hide the entrance when neither the episode nor the style config offers colors or roles
        if ((episode == null || episode.mCommentConfig == null || episode.mCommentConfig.mCommentColors.isNullOrEmpty()) &&
            ((episode == null || episode.mCommentConfig == null || episode.mCommentConfig.mCommentRoles.isNullOrEmpty()) &&
                (response?.data == null || response.data.fontColorConfigs.isNullOrEmpty()))
        ) {
            DanmuRightsWidget.getRightsIconContainer(widget).setVisibilityGone()
        } else {
            val target = widget
            // A supported redirect check here skips showRightsIcon and leaves the container as it
            // is.
            if (PatchProxy.proxy(arrayOf<Any?>(target), null, DanmuRightsWidget.changeQuickRedirect, true, 50593).isSupported) {
                return
            }
            target.showRightsIcon()
        }
    }
}

/*
 * Defines the closed set of MVI intents that drive the banner feature. They cover data fetches for
 * a widget corner, URL loads, in-room banner messages and JS banner events. Because the class is
 * sealed, a handler can match every intent exhaustively.
 */
package app.live.util.listener

import app.live.chatroom.proto.BannerInRoomCollection
import app.live.message.InRoomBannerMessage
import app.mvi.MviIntent
import app.user.model2.GradeHolder
import com.bytedance.android.livesdk.chatroom.viewmodule.activity.banner.base.BaseBannerWidget

sealed class BannerViewIntent : MviIntent {

    /**
     * 拉取直播间活动 banner 数据
     */
    data class FetchBannerDataViewIntent(
        val bannerPosition: BaseBannerWidget.Corner
    ) : BannerViewIntent()

    /**
     * 加载链接
     */
    data class LoadUrlViewIntent(
        val originUrl: String?,
    ) : BannerViewIntent()

    /**
     * Banner 消息事件
     */
    data class BannerMessageEventViewIntent(
        val bannerMessage: InRoomBannerMessage?,
    ) : BannerViewIntent()

    /**
     * JsBanner 生命周期
     */
    data class JsBannerLifeCycleViewIntent(
        val cycle: Cycle,
    ) : BannerViewIntent()

    /**
     * Carried by JsBannerLifeCycleViewIntent. Only resume and pause are modelled, so no other
     * lifecycle phase can be sent through this intent.
     */
    enum class Cycle {
        ON_RESUME, ON_PAUSE
    }

    /**
     * JsBanner 用户操作事件
     */
    data class JsBannerUserEventViewIntent(
        val userEvent: GradeHolder?,
    ) : BannerViewIntent()

    /**
     * JsBanner 状态事件
     */
    data class JsBannerStatusViewIntent(
        val source: BaseBannerWidget.Corner
    ) : BannerViewIntent()

    /**
     * JsBanner 列表数据
     */
    data class JsBannerListViewIntent(
        val source: BaseBannerWidget.Corner,
        val bannerInfo: BannerInRoomCollection.BannerInfo?,
    ) : BannerViewIntent()

}

/*
 * Builds recommendation items from a pushed message and looks users up. recommendItems chains
 * EmptyRoomIdSource into RecommendMapper, which calls toRecommendItem for each message user and
 * collects the items into a list created fresh per call. fetchUser queries the user service for a
 * single id.
 */
package app.live.recommend

import app.core.ServiceLocator
import app.live.listeners.ActionHandlerHub
import app.live.message.RcmUser
import app.live.message.RecommendUserMessage
import app.user.model.ExtendedRequest
import app.user.model.RequestBuilderFactory
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import follow.state.FollowInfo2
import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import live.official.activity.RecommendItemBean

object RecommendUsers {

    @JvmStatic
    fun fetchUser(anchorId: Long): Observable<FollowInfo2> =
        ServiceLocator.getService(IUserService::class.java).user()
            .queryUser((RequestBuilderFactory.newBuilder().withId(anchorId) as ExtendedRequest.GenericExtendedRequestBuilder<*>).build())

    @JvmStatic
    fun findItemByUserId(
        itemList: List<RecommendItemBean>,
        userId: Long
    ): RecommendItemBean = itemList.filter {
        it.user?.run {
            id == userId
        } ?: false
    }[0]

    /**
     * Maps the message's users to items through RecommendMapper, fed by EmptyRoomIdSource.
     */
    @JvmStatic
    fun recommendItems(message: RecommendUserMessage): Observable<List<RecommendItemBean>> {
        // A new list per call keeps items from different messages apart; the mapper casts it to
        // MutableList to append.
        val resultList = Ref.ObjectRef<List<RecommendItemBean>>()
        resultList.element = ArrayList()
        return Observable.create(EmptyRoomIdSource)
            .map(RecommendMapper<Any, List<RecommendItemBean>>(message, resultList))
    }

    fun toRecommendItem(rcmUser: RcmUser): RecommendItemBean {
        val gson = ActionHandlerHub.getInstance().getGson()
        val item = RecommendItemBean().also {
            // The user field is parsed by the hub's Gson into a User; the config copies the action
            // texts, authentication info and edit script.
            it.user = gson.fromJson(rcmUser.user, User::class.java)
            it.config = RecommendItemBean.RecommendConfig(
                rcmUser.textBeforeAction,
                rcmUser.textAfterAction,
                rcmUser.authenticationInfo,
                rcmUser.editScript
            )
        }

        return item
    }
}

/*
 * Maps a room-id response onto the users of a recommendation message. Each user becomes an item
 * whose room id is looked up in the response's roomIds by that user's id. Every item is appended
 * to the list held in the shared Ref, and that same list is returned as the result.
 */
package app.live.recommend

import app.live.message.RecommendUserMessage
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.chatroom.model.LiveRoomIDData
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Logger
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import live.official.activity.RecommendItemBean

class RecommendMapper<T : Any, R>(
    val response: RecommendUserMessage,
    val resultList: Ref.ObjectRef<List<RecommendItemBean>>
) : Function<T, R> {

    override fun apply(t: T): R {
        return (t as ApiResponse3<LiveRoomIDData?>).run {
            Logger.i(
                "RecommendUserHelper",
                "fetchBeanFromMessage->fetchBeanFromMessage ${data?.roomIds?.toString()}"
            )

            val response = this@RecommendMapper.response

            response.users?.forEach {

                val item = RecommendUsers.toRecommendItem(it)

                val roomId: Long? = data?.run {
                    this.roomIds?.get(item.user.id)
                }

                item.room = Room()
                item.room?.id = roomId ?: 0L
                // Type 1 marks a user found in roomIds; type 2 marks one not found, whose room id
                // is set to 0.
                item.type = if (roomId != null) 1L else 2L


                (resultList.element as MutableList<RecommendItemBean>).add(item)
            }
            resultList.element as List<RecommendItemBean>
        } as R
    }

}

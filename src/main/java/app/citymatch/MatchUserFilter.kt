package app.citymatch

import com.bytedance.android.live.base.model.user.User
import app.live.chatroom.proto.LinkMatchResponse
import app.sytato.model.SytatoMember

/**
 * 从连线用户列表中移除与匹配结果 matchedAnchor 相同 id 的成员。
 *
 * 实现 Function2<LinkMatchResponse, MutableList<SytatoMember>, Unit>。
 */
object MatchUserFilter : ((LinkMatchResponse, MutableList<SytatoMember>) -> Unit) {

    /**
     * 执行 lambda。
     *
     * @param matchData   LinkMatchResponse：fast match 匹配结果
     * @param linkedUser  MutableList<SytatoMember>：已连线用户列表
     */
    override fun invoke(matchData: LinkMatchResponse, linkedUser: MutableList<SytatoMember>) {
        val iterator = linkedUser.iterator()
        while (iterator.hasNext()) {
            val member = iterator.next()
            // The matched anchor is read on every pass. The loop runs only when the list is
            // non-empty, so an empty list never touches matchedAnchor.
            val targetUser: User = matchData.matchedAnchor
            val targetId = targetUser.id
            val memberUser: User = member.user
            val memberId = memberUser.id
            // Every member with that id is removed, not only the first, so duplicates are cleared
            // too.
            if (memberId == targetId) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping over the list.
                iterator.remove()
            }
        }
    }
}

/*
 * Runs one of four fan-group actions, chosen by the method name given at construction: joining a
 * group conversation, creating one, opening its settings, or entering its chat. handle casts the
 * argument to Params, turns the owner and user ids from strings into Long and fills defaults. It
 * then passes the values to IHostAction or, for settings, posts an AnchorFansGroupManagerEvent on
 * the EventBus. Every IHostAction call receives hostListener, whose callbacks are empty.
 */
package app.live.jsbridge

import com.bytedance.android.livehostapi.platform.IHostAction
import com.google.gson.annotations.SerializedName
import app.core.ServiceLocator
import app.events.EventBus
import app.live.events.AnchorFansGroupManagerEvent
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext

/**
 * method should equal one of the four constants below; any other value makes handle do nothing.
 */
class FansGroupMethod(val method: String) : jsbridge.permission.BaseHybridHandler<Any?, Any?>() {

    companion object {
        private const val METHOD_JOIN = "joinFansGroup"
        private const val METHOD_CREATE = "createFansGroup"
        private const val METHOD_OPEN_SETTING = "openFansGroupSetting"
        private const val METHOD_ENTER_GROUP_CHAT = "enterFansGroupChat"
    }

    /**
     * Shared by all IHostAction calls; because both callbacks are empty, host errors and results
     * are dropped.
     */
    val hostListener = object: IHostAction.a {
        override fun onError(i: Int, s: String?) {
            // DO NOTHING
        }

        override fun onSuccess(`object`: Any?) {
            // DO NOTHING
        }
    }

    override fun handle(`object`: Any?, ctx: jsbridge.permission.BridgeContext) {
        val params = `object` as Params
        // toLong throws NumberFormatException on a non-numeric string such as "12a"; a missing id
        // stays null.
        val groupOwnerId = params.groupOwnerId?.toLong()
        val userId = params.userId?.toLong()
        val conversationId = params.conversationId
        val conversationShortId = params.conversationShortId
        // A missing source_type becomes 7, and missing enter_from and group_entry_limit become
        // empty strings. The conversation ids are passed on as they are, possibly null.
        val sourceType = params.sourceType ?: 7
        val enterFrom = params.enterFrom ?: ""
        val groupEntryLimit = params.groupEntryLimit ?: ""
        val checkParticipant = params.checkParticipant
        when (method) {
            METHOD_JOIN -> {
                ServiceLocator.getService(IHostAction::class.java).addGroupMemberListForFans(
                    conversationId, conversationShortId, groupOwnerId, userId, sourceType, hostListener
                )
            }

            METHOD_CREATE -> {
                // The owner id is wrapped in a one-element list, which holds null when
                // group_owner_id was absent.
                ServiceLocator.getService(IHostAction::class.java).createGroupConversationForFans(
                    listOf(groupOwnerId), groupEntryLimit, hostListener
                )
            }

            // Opening settings goes through the event bus instead of IHostAction, with null as the
            // third event argument.
            METHOD_OPEN_SETTING -> {
                EventBus.getInstance().post(
                    AnchorFansGroupManagerEvent(
                        conversationId,
                        enterFrom,
                        null
                    )
                )
            }

            METHOD_ENTER_GROUP_CHAT -> {
                ServiceLocator.getService(IHostAction::class.java)
                    .startChat(ctx.context, conversationId, checkParticipant, hostListener)
            }
        }
    }

    override fun release() {}

    class Params {
        @SerializedName("group_owner_id")
        var groupOwnerId: String? = null

        @SerializedName("user_id")
        var userId: String? = null

        @SerializedName("conversation_id")
        var conversationId: String? = null

        @SerializedName("conversation_short_id")
        var conversationShortId: String? = null

        @SerializedName("source_type")
        var sourceType: Int? = null

        @SerializedName("enter_from")
        var enterFrom: String? = null

        @SerializedName("back_url")
        var url: String? = null

        @SerializedName("group_entry_limit")
        var groupEntryLimit: String? = null

        @SerializedName("check_participant")
        var checkParticipant = 0

        /**
         * Value equality over all nine fields, kept consistent with hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Params) {
                return groupOwnerId == other.groupOwnerId
                        && userId == other.userId
                        && conversationId == other.conversationId
                        && conversationShortId == other.conversationShortId
                        && sourceType == other.sourceType
                        && enterFrom == other.enterFrom
                        && url == other.url
                        && groupEntryLimit == other.groupEntryLimit
                        && checkParticipant == other.checkParticipant
            }
            return false
        }

        override fun hashCode(): Int {
            // Combines the fields with the usual 31 multiplier, counting null as 0, so a Params
            // with every field null and checkParticipant 0 hashes to 0.
            var result = groupOwnerId?.hashCode() ?: 0
            result = 31 * result + (userId?.hashCode() ?: 0)
            result = 31 * result + (conversationId?.hashCode() ?: 0)
            result = 31 * result + (conversationShortId?.hashCode() ?: 0)
            result = 31 * result + (sourceType?.hashCode() ?: 0)
            result = 31 * result + (enterFrom?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (groupEntryLimit?.hashCode() ?: 0)
            // checkParticipant is a non-null Int, so this adds its own value; for example, 1 adds
            // 1.
            result = 31 * result + (checkParticipant?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Params(groupOwnerId=$groupOwnerId, userId=$userId, conversationId=$conversationId, conversationShortId=$conversationShortId, " +
                    "sourceType=$sourceType, enterFrom=$enterFrom, url=$url, groupEntryLimit=$groupEntryLimit, checkParticipant=$checkParticipant)"
        }
    }
}

/*
 * Carries an update whose msg_type says which state change occurred, with one nullable content
 * object per kind of change, all read by Gson. ProfitType lists the codes, but nothing in this
 * class converts msgType to it, so readers compare msgType against ProfitType.value. The content
 * classes either wrap the bid and deal info types or carry toast texts and a leave flag for
 * waiting users. The init block stamps every instance as LINK_MIC_PROFIT.
 */
package app.live.message

import app.interact.model.PaidStatus
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import app.ui.api.ProtoMessage
import message.type.MessageType

class SytaToProfitMessage : BaseMessage(), ProtoMessage {
    /**
     * Defines codes 0 through 9. TypeProfit_BidPaidSytatoStart, TypeProfit_BidPaidSytatoTerminate
     * and TypeProfit_BidPaidSytatoServeEnd have no matching content field in this class, so only
     * msgType is read here for them.
     */
    enum class ProfitType constructor(val value: Int) {
        TypeProfit_Unknown(0), TypeProfit_BidPaidSytatoStart(1), TypeProfit_BidPaidSytatoTerminate(
            2,
        ),
        TypeProfit_BidPaidSytatoBid(3), TypeProfit_BidPaidSytatoDeal(4), TypeProfit_BidPaidSytatoAbort(
            5,
        ),
        TypeProfit_BidPaidSytatoServeEnd(6), TypeProfit_NormalPaidSytatoOpen(7), TypeProfit_NormalPaidSytatoClose(
            8,
        ),
        TypeProfit_NormalPaidSytatoConfigUpdate(9);

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    } // 消息状态变更类型

    /**
     * Defaults to 0, the value of TypeProfit_Unknown, when msg_type is absent.
     */
    @JvmField
    @SerializedName("msg_type")
    var msgType: Int = 0

    // 出价
    @JvmField
    @SerializedName("bid_paid_sytato_bid_content")
    var bidContent: BidContent? = null

    // 成交
    @JvmField
    @SerializedName("bid_paid_sytato_deal_content")
    var dealContent: DealContent? = null

    // 拍卖中断
    @JvmField
    @SerializedName("bid_paid_sytato_abort_content")
    var abortContent: AbortContent? = null

    // 开启
    @JvmField
    @SerializedName("normal_paid_sytato_open_content")
    var normalOpenContent: NormalOpenContent? = null

    // 结束
    @JvmField
    @SerializedName("normal_paid_sytato_close_content")
    var normalCloseContent: NormalCloseContent? = null

    // 配置更新
    @JvmField
    @SerializedName("normal_paid_sytato_config_update_content")
    var configUpdateContent: ConfigUpdateContent? = null

    /**
     * Wraps the bid info one level deep, matching the bid_info key nested inside the content
     * object.
     */
    class BidContent : ProtoMessage {
        @JvmField
        @SerializedName("bid_info")
        var bidInfo: BidPaidSytatoBidInfo? = null
    }

    class DealContent : ProtoMessage {
        @JvmField
        @SerializedName("deal_info")
        var dealInfo: BidPaidSytatoDealInfo? = null
    }

    /**
     * Splits the toasts by audience: the anchor, the user whose id is winUserId, and the other
     * bidders.
     */
    class AbortContent : ProtoMessage {
        @JvmField
        @SerializedName("win_user_id")
        var winUserId: Long? = null

        @JvmField
        @SerializedName("anchor_toast")
        var anchorToast: String? = null

        @JvmField
        @SerializedName("win_user_toast")
        var winUserToast: String? = null

        @JvmField
        @SerializedName("other_bid_users_toast")
        var otherBidUsersToast: String? = null
    }

    /**
     * Only the open content carries PaidStatus; the close and config-update content share just the
     * leave flag and the toast.
     */
    class NormalOpenContent : ProtoMessage {
        @JvmField
        @SerializedName("normal_paid_sytato_info")
        var normalPaidSytatoInfo: PaidStatus? = null

        /**
         * This is a nullable Boolean, so an absent key reads null rather than false, and callers
         * must handle all three states.
         */
        @JvmField
        @SerializedName("waiting_user_need_leave")
        var waitingUserNeedLeave: Boolean? = null

        @JvmField
        @SerializedName("waiting_user_toast")
        var waitingUserToast: String? = null
    }

    class NormalCloseContent : ProtoMessage {
        @JvmField
        @SerializedName("waiting_user_need_leave")
        var waitingUserNeedLeave: Boolean? = null

        @JvmField
        @SerializedName("waiting_user_toast")
        var waitingUserToast: String? = null
    }

    class ConfigUpdateContent : ProtoMessage {
        @JvmField
        @SerializedName("waiting_user_need_leave")
        var waitingUserNeedLeave: Boolean? = null

        @JvmField
        @SerializedName("waiting_user_toast")
        var waitingUserToast: String? = null
    }

    init {
        type = MessageType.LINK_MIC_PROFIT
    }
}

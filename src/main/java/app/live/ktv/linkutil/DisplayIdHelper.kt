package app.live.ktv.linkutil

import app.core.ServiceLocator
import com.bytedance.android.live.user.IUserService

/**
 * Which ticket count a guest's seat shows: the guest and the guest's ranked contributors see the
 * real count, everyone else the fuzzy one.
 */
object DisplayIdHelper {

    @JvmStatic
    fun getUserDisplayId(
        userId: Long?,
        rankContributorIds: List<Long>?,
        fanTicketReal: String?,
        fanTicketFuzzy: String?
    ): String? {
        val selfId = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId()
        val seesReal = (userId != null && userId == selfId) || rankContributorIds?.contains(selfId) == true
        return if (seesReal) fanTicketReal else fanTicketFuzzy
    }
}

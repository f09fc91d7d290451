/*
 * Holds one mutable portal invitation: ids, the sending and anchor users, timing, cover image,
 * reward amount and a fallback flag. Every field has a default, so an empty instance can be built.
 */
package gift.portal

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User

data class PortalInvitation(
    var portalId: Long = 0L,
    var roomId: Long = 0L,
    var sender: User? = null,
    var anchor: User? = null,
    var startTime: Long = 0L,
    var duration: Long = 0L,
    var cover: ImageModel? = null,
    var rewardAmount: Long = 0L,
    var isFallbackStrategy: Boolean = false
)

@file:JvmName("FollowStateUtils")

package lib.live.sdk.base.common.util

import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Whether the room's anchor is followed, as the follow widgets keep it in the data center under
 * "data_is_followed" (OvalFollowWidget puts it on each follow status change); false when unknown.
 */
fun isFollowed(dataCenter: DataCenter?): Boolean = dataCenter?.get("data_is_followed", false) ?: false

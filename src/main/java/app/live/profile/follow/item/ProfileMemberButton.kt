/*
 * Fans-club title item at index 1 with a bold club title; it shows the member count exactly when
 * isSelf is true.
 */
package app.live.profile.follow.item

import app.common.util.ResUtil
import com.bytedance.android.livesdk.R

class ProfileMemberButton(
    val isSelf: Boolean = false,
    val isMember: Boolean = false,
    val isSmallIcon: Boolean = false,
    val hasBackground: Boolean = false
) : ProfileFansItem(1, ResUtil.getString(R.string.garvinia_live_profile_fansgroup), true, isSelf)

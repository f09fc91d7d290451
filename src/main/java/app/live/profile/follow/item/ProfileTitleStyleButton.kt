/*
 * Honour-level title item at index 0, whose bold flag follows canJump.
 */
package app.live.profile.follow.item

import app.common.util.ResUtil
import com.bytedance.android.livesdk.R

class ProfileTitleStyleButton(val canJump: Boolean = false, val canSign: Boolean = false) :
    ProfileTitleButton(0, ResUtil.getString(R.string.garvinia_live_profile_honour_level_title), canJump)

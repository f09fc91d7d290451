/*
 * Declares ProfileService, a kept implementation of IProfileService with no body.
 */
package com.bytedance.android.live.room.profile

import androidx.annotation.Keep

import com.bytedance.android.live.room.api.IProfileService

@Keep
class ProfileService : IProfileService

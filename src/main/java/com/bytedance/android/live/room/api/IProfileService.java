package com.bytedance.android.live.room.api;

import app.live.Marker;

/**
 * The room's profile service. Implemented by com.bytedance.android.live.room.profile.ProfileService
 * (kept by name); it declares no members of its own.
 */
public interface IProfileService extends Marker {
}

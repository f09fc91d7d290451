package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

/** A user's fraternity (guild) membership as the User message carries it; no field is read yet. */
@Keep
public class FraternityInfo {
}

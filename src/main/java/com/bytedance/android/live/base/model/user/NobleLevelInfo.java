package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

/** A user's noble level as the User message carries it; no field is read yet. */
@Keep
public class NobleLevelInfo {
}

/*
 * Gson type token capturing List<LiveConvergeInnerUrl> so Gson can build typed elements during
 * deserialization.
 */
package com.bytedance.android.livesdk.config;

import com.bytedance.android.livesdk.live.model.LiveConvergeInnerUrl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LiveConvergeInnerUrlListToken
    extends TypeToken<List<LiveConvergeInnerUrl>> {
}

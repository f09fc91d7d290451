/*
 * Gson type token capturing List<LiveInnerUrl> so deserialized elements get their declared type.
 */
package com.bytedance.android.livesdk.config;

import com.bytedance.android.livesdk.live.model.LiveInnerUrl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LiveInnerUrlListToken
    extends TypeToken<List<LiveInnerUrl>> {
}

/*
 * Gson type token for Map<Long, PkStyleConfig>, preserving key and value types past erasure.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.reflect.TypeToken;

import app.live.config.PkStyleConfig;

import java.util.Map;

public final class LongFeatureConfigMapToken extends TypeToken<Map<Long, PkStyleConfig>> {
}

/*
 * Gson type token capturing List<RecommendConfig> so element types survive generic erasure.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.reflect.TypeToken;

import app.live.model.RecommendConfig;

import java.util.List;

public final class ConfigItemListToken extends TypeToken<List<RecommendConfig>> {
}

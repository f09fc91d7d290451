/*
 * Gson type token for List<ScoreRatingConfig>, the same target type as the alternate token.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.reflect.TypeToken;

import app.live.config.ScoreRatingConfig;

import java.util.List;

public final class FeatureItemListToken extends TypeToken<List<ScoreRatingConfig>> {
}

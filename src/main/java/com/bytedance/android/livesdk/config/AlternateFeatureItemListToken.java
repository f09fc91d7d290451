/*
 * Gson type token capturing List<ScoreRatingConfig> so generic element types survive erasure.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.reflect.TypeToken;

import app.live.config.ScoreRatingConfig;

import java.util.List;

public final class AlternateFeatureItemListToken extends TypeToken<List<ScoreRatingConfig>> {
}

/*
 * Gson type token for Map<Integer, Integer>, the same target type as IntegerCountMapToken.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class IntegerIntegerMapToken extends TypeToken<Map<Integer, Integer>> {
}

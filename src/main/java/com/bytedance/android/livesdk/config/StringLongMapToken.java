/*
 * Gson type token for Map<String, Long>, preserving generic types for deserialization.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringLongMapToken extends TypeToken<Map<String, Long>> {
}

/*
 * Gson type token for Map<String, String>, preserving generic types for deserialization.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringStringMapToken extends TypeToken<Map<String, String>> {
}
